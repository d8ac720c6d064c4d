RelSeq:Cycle
Host:h1:linux
Seq:InitSequence
Seq:A:Source:InitSequence:B
Seq:B:Source:A
Com:a:Seq:A:0:NoBlocking:0:h1:linux:a
Com:b:Seq:B:0:NoBlocking:0:h1:linux:b
