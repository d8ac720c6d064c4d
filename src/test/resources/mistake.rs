RelSeq:Mistake
Host:h1:linux
Seq:InitSequence
Seq:Build:Source:InitSequence
Com:compile:Seq:Build:0:NoBlocking:0:h1:linux:make|install
