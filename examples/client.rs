RelSeq:Nightly:3-14-2024.20-0-0.4-73-0
Host:web01:linux
Seq:InitSequence
VirtualSeq:Build:1
Seq:DeployWeb:Source:Build
Com:copywar:Seq:DeployWeb:0:NoBlocking:0:web01:linux:cp shop.war /srv/app
