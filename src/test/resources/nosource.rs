RelSeq:NoSource
Host:h1:linux
Seq:InitSequence
Seq:Build:Source:Nowhere
Com:compile:Seq:Build:0:NoBlocking:0:h1:linux:make
