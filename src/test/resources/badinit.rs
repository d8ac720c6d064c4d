RelSeq:BadInit
Host:h1:linux
Seq:InitSequence
Seq:Build:Source:InitSequence
Com:prep:Seq:InitSequence:0:NoBlocking:0:h1:linux:./prep.sh
Com:compile:Seq:Build:0:NoBlocking:0:h1:linux:make
