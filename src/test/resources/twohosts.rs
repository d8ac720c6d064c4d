RelSeq:TwoHosts
Host:web01:linux
Host:web02:linux
Seq:InitSequence
Seq:DeployWeb:Source:InitSequence
Com:copywar:Seq:DeployWeb:0:NoBlocking:0:web01:linux:cp shop.war /srv/app
