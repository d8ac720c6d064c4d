RelSeq:Nightly:3-14-2024.20-0-0.4-73-0
Host:build01:linux
Host:web01:linux
Host:build01:linux:Info:7001:0
Seq:InitSequence
Seq:Build:Source:InitSequence
SeqReg:Deploy:Sub:DeployWeb
SeqReg:Deploy:Source:Build
Seq:DeployWeb:Source:Deploy
Com:compile:Seq:Build:2:NoBlocking:0:build01:linux:make all
Com:unittest:Seq:Build:2:Blocking[!=0]:3:build01:linux:make test
Com:copywar:Seq:DeployWeb:0:NoBlocking:0:web01:linux:cp shop.war /srv/app
