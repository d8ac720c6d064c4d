/*
 * Static helpers for string handling, command-line option lookup, file reading, date text and a
 * reversible text cipher. CreateListOfString splits text into a Vector and CreateString joins it
 * back; CreateTimeInSec and GetDecryptedLoginAndPassword both build on that splitting. CreateDate
 * writes a dot-and-dash date text that CreateTimeInSec parses back into epoch seconds, and
 * GetTimeInSec feeds the current time to the date writers. CryptString turns text into digit
 * blocks, raises each block to a fixed power modulo a fixed number, scrambles the digits and maps
 * them to table characters; DecryptString applies the mirrored steps in reverse order. There is no
 * shared state: results go out through return codes and caller-supplied StringBuffer, Vector or
 * array arguments.
 */
package com.lanvebex.Base.System;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

public class BaseString {

   /**
    * Copies the text between matches and the replacement in turn, restarting the search just past
    * each match, so matches never overlap. Replacing "aa" by "b" in "aaa" finds index 0, appends
    * "b" and resumes at 2. It finds nothing more and appends the tail "a", giving "ba".
    */
   public static String DoReplaceAll(String Buffer,String SearchString,String ReplaceString) {
      int fromIndex=0;
      int curIndex=0;

      StringBuffer ReturnBuffer=new StringBuffer();
      while(fromIndex<Buffer.length()&&(curIndex=Buffer.indexOf(SearchString,fromIndex))>-1) {
         // Skips the empty gap when a match starts right where the previous one ended.
         if(curIndex>fromIndex)
            ReturnBuffer.append(Buffer.substring(fromIndex,curIndex));
         ReturnBuffer.append(ReplaceString);
         fromIndex=curIndex+SearchString.length();
      }
      if(fromIndex<Buffer.length())
         ReturnBuffer.append(Buffer.substring(fromIndex));

      return ReturnBuffer.toString();
   }

   public static String ConvertToXmlValue(String Buffer)
   {
      String TempString=Buffer;
      // The ampersand must be replaced first, or the ampersands inside the entities added below
      // would be escaped again and "<" would end as "&amp;lt;".
      TempString=BaseString.DoReplaceAll(TempString,"&","&amp;");
      TempString=BaseString.DoReplaceAll(TempString,"<","&lt;");
      TempString=BaseString.DoReplaceAll(TempString,">","&gt;");
      TempString=BaseString.DoReplaceAll(TempString,"\'","&apos;");
      TempString=BaseString.DoReplaceAll(TempString,"\"","&quot;");
      return TempString;
   }

   /**
    * Returns the text between the first TokenBegin and the first TokenEnd, each searched from the
    * start of Buffer. The result is empty when the buffer is empty, when either token is missing,
    * or when the end token does not start at least one character after the begin token ends.
    */
   public static String ExtractString(String Buffer,String TokenBegin,String TokenEnd) {
      int StartIndex;
      int EndIndex;
      StringBuffer ReturnBuffer=new StringBuffer();

      if(Buffer.length()!=0) {
         StartIndex=Buffer.indexOf(TokenBegin,0);
         EndIndex=Buffer.indexOf(TokenEnd,0);

         // With "a[xy]b", "[" and "]": start is 1, end is 4, and 4 >= 1+1+1, so the result is
         // substring(2,4) = "xy". For "a[]b" the end index 2 is below 3, so nothing is returned.
         if((StartIndex!=-1)&&(EndIndex!=-1)&&(EndIndex>=(StartIndex+TokenBegin.length()+1)))
            ReturnBuffer.append(Buffer.substring(StartIndex+TokenBegin.length(),EndIndex));
      }

      return ReturnBuffer.toString();
   }

   /**
    * Finds the element equal to Option, puts the element after it in Value and returns 1. It
    * returns 0 with Value empty when the option is absent or is the last element. For ["-f","x"]
    * and "-f" the index is 0 and size-1 = 1 > 0, so Value becomes "x".
    */
   public static int CheckOptionWithArgument(Vector optionList,String Option,StringBuffer Value)
   {
      // Cleared first, so a 0 result always leaves Value empty.
      Value.setLength(0);
      int IndexOption=optionList.indexOf(Option);
      if(IndexOption==-1)
         return 0;

      if(optionList.size()-1>IndexOption)
      {
         Value.append(optionList.elementAt(IndexOption+1));
         return 1;
      }

      return 0;
   }

   /**
    * Returns the 1-based position of Option so that 0 can mean absent; an option at index 0 gives
    * 1.
    */
   public static int CheckOption(Vector optionList,String Option)
   {
      int IndexOption=optionList.indexOf(Option);
      if(IndexOption!=-1)
         return IndexOption+1;
      else
         return 0;
   }

   /**
    * Reads a text file line by line into listLines and returns the number of lines kept, or -1
    * with the list empty on any failure. Empty lines are dropped when SkipVoid is nonzero. The
    * reader is built without a charset, so bytes are decoded with the platform default charset.
    */
   public static int ConvertFileToListOfString(String FileName,Vector listLines,int SkipVoid)
   {
      File File;
      BufferedReader FileReader=null;
      String Record;

      // Cleared before the checks so that the early -1 return also leaves the list empty.
      listLines.removeAllElements();

      File=new File(FileName);
      if((!File.exists())||(!File.isFile())||(!File.canRead()))
         return(-1);

      try {
         FileReader=new BufferedReader(new InputStreamReader(new FileInputStream(File)));

         boolean EndFile=false;
         Record=null;
         while(!EndFile)
         {
            Record=FileReader.readLine();
            if(Record==null)
               EndFile=true;
            else
            {
               // readLine strips line terminators, so a blank line arrives with length 0 and is
               // kept only when SkipVoid is 0.
               if((SkipVoid==0)||(Record.length()!=0))
                  listLines.addElement(Record);
            }
         }
         FileReader.close();
      } catch(FileNotFoundException FileNotFoundException) {
         // Opening can still fail after the checks above, for instance if the file is removed in
         // between; partial results are dropped.
         listLines.removeAllElements();
         return(-1);
      } catch(IOException IoException) {
         listLines.removeAllElements();
         // The reader is closed on a failed read too, so its file is not left open.
         try { if(FileReader!=null) FileReader.close(); } catch(IOException CloseException) {}
         return(-1);
      }

      return(listLines.size());
   }

   /**
    * Splits Buffer at each SeparatorToken into listParts and returns the number of parts, keeping
    * empty parts before, between and after separators. For "a,,b" the parts are "a", "" and "b";
    * for "a," they are "a" and "". An empty Buffer gives 0 parts.
    */
   public static int CreateListOfString(Vector listParts,String Buffer,String SeparatorToken)
   {
      // Starting one separator length before 0 makes the first search begin at index 0, and every
      // part then starts at LastIndex plus the separator length.
      int LastIndex=-SeparatorToken.length();
      int CurrentIndex=0;

      listParts.removeAllElements();
      if(Buffer.length()>0)
      {
         while((CurrentIndex=Buffer.indexOf(SeparatorToken,LastIndex+SeparatorToken.length()))!=-1)
         {
            // A separator directly after the previous one, or at index 0, yields an empty part.
            if(CurrentIndex==(LastIndex+SeparatorToken.length()))
               listParts.addElement("");
            else
               if(CurrentIndex>LastIndex+SeparatorToken.length())
                  listParts.addElement(Buffer.substring(LastIndex+SeparatorToken.length(),CurrentIndex));
            LastIndex=CurrentIndex;
         }

         // The rest after the last separator becomes the final part; a buffer ending exactly in a
         // separator gets an empty final part.
         if(Buffer.length()>LastIndex+SeparatorToken.length())
            listParts.addElement(Buffer.substring(LastIndex+SeparatorToken.length(),Buffer.length()));
         else
            if(Buffer.length()==LastIndex+SeparatorToken.length())
               listParts.addElement("");
      }

      return listParts.size();
   }


   /**
    * Joins the parts with SeparatorToken between them, not after the last, and returns the length:
    * ["a","b"] with "," gives "a,b" and 3, and an empty list gives 0. Each element is cast to
    * String, so the list must hold only strings. For the same separator this reverses
    * CreateListOfString.
    */
   public static int CreateString(StringBuffer currentBuffer,Vector listParts,String SeparatorToken)
   {
      currentBuffer.setLength(0);
      for(int ii=0;ii<=listParts.size()-1;ii++)
      {
         currentBuffer.append((String) listParts.elementAt(ii));
         if(ii!=listParts.size()-1)
            currentBuffer.append(SeparatorToken);
      }

      return currentBuffer.length();
   }

   /**
    * Fills a two-element array with the whole seconds and the remaining milliseconds of the
    * current time: 1234567 ms gives 1234 and 567. An array of any other length is left untouched.
    */
   public static void GetTimeInMilliSec(long[] TimeInSecMilli)
   {
      if(TimeInSecMilli.length==2)
      {
         long Time=System.currentTimeMillis();
         TimeInSecMilli[0]=Time/1000;
         TimeInSecMilli[1]=Time%1000;
      }
   }

   /**
    * Formats the current time, cut to whole seconds, in the default time zone.
    */
   public static int GetFormatedDate(StringBuffer DateBuffer)
   {
      return BaseString.CreateFormatedDate(DateBuffer,BaseString.GetTimeInSec());
   }

   public static int CreateFormatedDate(StringBuffer DateBuffer,long TimeInSec) {
      return CreateFormatedDate(DateBuffer,TimeInSec,TimeZone.getDefault());
   }

   /**
    * Formats epoch seconds as weekday, month, day, time and year, and always returns 0. A
    * SimpleDateFormat built from a pattern alone takes day and month names from the default
    * locale.
    */
   protected static int CreateFormatedDate(StringBuffer DateBuffer,long TimeInSec,TimeZone currentTimeZone)
   {
      DateBuffer.setLength(0);
      // Seconds are scaled to the milliseconds Date expects.
      Date currentDate=new Date(TimeInSec*1000);
      SimpleDateFormat TimeFormat=new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
      TimeFormat.setTimeZone(currentTimeZone);

      DateBuffer.append(TimeFormat.format(currentDate));
      return 0;
   }

   /**
    * Current epoch time in whole seconds, taken from GetTimeInMilliSec.
    */
   public static long GetTimeInSec()
   {
      long[] fmtTime;
      fmtTime=new long[2];
      BaseString.GetTimeInMilliSec(fmtTime);
      return fmtTime[0];
   }

   public static int CreateTimeInSec(long[] timeInSec,String Buffer) {
      return CreateTimeInSec(timeInSec,Buffer,TimeZone.getDefault());
   }

   /**
    * Parses text written by CreateDate back into epoch seconds in timeInSec[0], returning 0 or -1.
    * With three dot-separated parts the first is month-day-year and the second hour-minute-second,
    * read in currentTimeZone, and the third is a zone part. With four parts the fourth is taken
    * directly as epoch seconds and the first three are not checked.
    */
   protected static int CreateTimeInSec(long[] timeInSec,String Buffer,TimeZone currentTimeZone)
   {
      Vector listIntraParts=new Vector();
      Vector listDateParts=new Vector();
      Vector listTimeParts=new Vector();
      Vector listZoneParts=new Vector();

      if(timeInSec.length<1)
         return -1;

      // A fourth dot part appears when CreateDate was asked to add epoch seconds.
      BaseString.CreateListOfString(listIntraParts,Buffer,".");
      if(listIntraParts.size()==3)
      {
         BaseString.CreateListOfString(listDateParts,(String) listIntraParts.elementAt(0),"-");
         BaseString.CreateListOfString(listTimeParts,(String) listIntraParts.elementAt(1),"-");
         BaseString.CreateListOfString(listZoneParts,(String) listIntraParts.elementAt(2),"-");
         // The zone part must split into three fields, or into four with the third empty as a
         // double dash produces: "0-5--1" splits into "0", "5", "" and "1".
         if((listDateParts.size()!=3)||(listTimeParts.size()!=3)||(((listZoneParts.size()==3)||((listZoneParts.size()==4)&&(((String)listZoneParts.elementAt(2)).length()==0)))==false)) {
            return -1;
         }
         else
         {
            if(listZoneParts.size()==4)
               listZoneParts.setElementAt("-"+listZoneParts.elementAt(3),2);
         }
         try
         {
            // The calendar starts from the current instant. set overwrites year through second but
            // keeps the millisecond field, which the division by 1000 drops for times after the
            // epoch.
            Calendar currentCal=new GregorianCalendar(currentTimeZone);

            // CreateDate writes months 1-based, so 1 is subtracted for Calendar's 0-based months.
            // A non-numeric field throws NumberFormatException and gives -1.
            currentCal.set(Integer.parseInt((String) listDateParts.elementAt(2)),
                  Integer.parseInt((String) listDateParts.elementAt(0))-1,
                  Integer.parseInt((String) listDateParts.elementAt(1)),
                  Integer.parseInt((String) listTimeParts.elementAt(0)),
                  Integer.parseInt((String) listTimeParts.elementAt(1)),
                  Integer.parseInt((String) listTimeParts.elementAt(2)));

            timeInSec[0]=(currentCal.getTime()).getTime()/1000;
         }
         catch(NumberFormatException e) {
            return -1;
         }

         return 0;
      } else if(listIntraParts.size()==4)
      {
         try{
            // parseInt limits the value to the int range; a larger value ends in -1.
            timeInSec[0]=Integer.parseInt((String) listIntraParts.elementAt(3));
         }
         catch(NumberFormatException e)
         {
            return -1;
         }
         return 0;
      }

      return -1;
   }

   public static int CreateDate(StringBuffer DateBuffer,long TimeInSec,int AddEpochSecond) {
      return CreateDate(DateBuffer,TimeInSec,AddEpochSecond,TimeZone.getDefault());
   }

   /**
    * Writes "M-D-Y.h-m-s.w-d-z" with unpadded numbers and always returns 0. Here w is the weekday
    * counted from 0 for Sunday, d is the day of the year counted from 0, and z is 1 during
    * daylight saving time in currentTimeZone, otherwise 0. A nonzero AddEpochSecond appends "."
    * and the epoch seconds.
    */
   protected static int CreateDate(StringBuffer DateBuffer,long TimeInSec,int AddEpochSecond,TimeZone currentTimeZone)
   {
      DateBuffer.setLength(0);
      Date currentDate=new Date(TimeInSec*1000);
      Calendar currentCal=new GregorianCalendar(currentTimeZone);
      currentCal.setTime(currentDate);

      // Calendar months are 0-based, so 1 is added. The text ends with a dash so that the daylight
      // flag completes the third part.
      DateBuffer.append(String.valueOf(currentCal.get(Calendar.MONTH)+1)+"-"
            +String.valueOf(currentCal.get(Calendar.DATE))+"-"
            +String.valueOf(currentCal.get(Calendar.YEAR))+"."
            +String.valueOf(currentCal.get(Calendar.HOUR_OF_DAY))+"-"
            +String.valueOf(currentCal.get(Calendar.MINUTE))+"-"
            +String.valueOf(currentCal.get(Calendar.SECOND))+"."
            +String.valueOf(currentCal.get(Calendar.DAY_OF_WEEK)-1)+"-"
            +String.valueOf(currentCal.get(Calendar.DAY_OF_YEAR)-1)+"-"
      );

      if(currentTimeZone.inDaylightTime(currentCal.getTime()))
         DateBuffer.append(String.valueOf(1));
      else
         DateBuffer.append(String.valueOf(0));

      if(AddEpochSecond!=0)
         DateBuffer.append(".").append(String.valueOf(TimeInSec));

      return 0;
   }

   /**
    * Current time in the default time zone.
    */
   public static int GetDate(StringBuffer DateBuffer,int AddEpochSecond)
   {
      return BaseString.CreateDate(DateBuffer,BaseString.GetTimeInSec(),AddEpochSecond);
   }

   /**
    * Decrypts encryptedLogin in 94-character mode and splits it at "|". Two parts are read as
    * login and password. The administrator output, when given, also receives the login, and the
    * last output receives encryptedLogin unchanged. Three parts are read as administrator, login
    * and password and are accepted only when currentAdministrator is non-null. Returns 0 on
    * success and 1 otherwise.
    */
   public static int GetDecryptedLoginAndPassword(String encryptedLogin,StringBuffer userLogin,StringBuffer userPassword,StringBuffer currentAdministrator,StringBuffer currentSmartEncryptedLogin)
   {
      StringBuffer decryptedLogin;

      // All outputs are cleared first, so they stay empty when decryption fails.
      userLogin.setLength(0);
      userPassword.setLength(0);
      if(currentAdministrator!=null)
         currentAdministrator.setLength(0);
      if(currentSmartEncryptedLogin!=null)
         currentSmartEncryptedLogin.setLength(0);

      decryptedLogin=new StringBuffer();
      if(BaseString.DecryptString(encryptedLogin,decryptedLogin,0)!=0)
         return 1;

      Vector listDecrypted=new Vector();
      BaseString.CreateListOfString(listDecrypted,decryptedLogin.toString(),"|");
      if(listDecrypted.size()==2)
      {
         userLogin.append((String) listDecrypted.elementAt(0));
         userPassword.append((String) listDecrypted.elementAt(1));
         if(currentAdministrator!=null)
            currentAdministrator.append((String) listDecrypted.elementAt(0));
         if(currentSmartEncryptedLogin!=null)
            currentSmartEncryptedLogin.append(encryptedLogin);
         return 0;
      }
      else
      {
         // Three parts need an administrator buffer; any other part count fails.
         if((currentAdministrator==null)||(listDecrypted.size()!=3))
            return 1;
         else
         {
            if(currentSmartEncryptedLogin==null)
            {
               userLogin.append((String) listDecrypted.elementAt(1));
               userPassword.append((String) listDecrypted.elementAt(2));
               currentAdministrator.append((String) listDecrypted.elementAt(0));
               return(0);
            }
            else
            {
               // When that output buffer is given, the three-part text is cut down to
               // "login|password" and encrypted again. The output then receives the encrypted
               // two-part form instead of the input, and a failed encryption returns 1.
               decryptedLogin.setLength(0);
               decryptedLogin.append((String) listDecrypted.elementAt(1));
               decryptedLogin.append("|");
               decryptedLogin.append((String) listDecrypted.elementAt(2));
               if(BaseString.CryptString(decryptedLogin.toString(),currentSmartEncryptedLogin,0)==0)
               {
                  userLogin.append((String) listDecrypted.elementAt(1));
                  userPassword.append((String) listDecrypted.elementAt(2));
                  currentAdministrator.append((String) listDecrypted.elementAt(0));
                  return 0;
               }
            }
         }
      }

      return 1;
   }


   /**
    * Encodes text as characters from CryptAlphabet and returns 0, or returns 1 with CryptedText
    * empty. WithAccent 0 or less uses the first 94 table entries, 1 uses all 96, and 2 or more
    * encodes character codes modulo 256 with wider blocks. It fails on empty input and, in table
    * modes, on a character that is not among the first Base entries.
    */
   public static int CryptString(String TextToCrypt,StringBuffer CryptedText,int WithAccent)
   {
      char[] CryptAlphabet=new char[] {'a','0','e','7','i','4','E','m','9','q','M','u','Q','y','W','Z',
            'b','1','f','B','j','5','F','n','J','r','N','v','R','z','X','A',
            'c','2','g','C','k','6','G','o','K','s','O','w','S','U','Y','I',
            'd','3','h','D','l','8','H','p','L','t','P','x','T','V','!',' ',
            '#','$','%','&','\'','(',')','*','+','`','-','.','/',':',';','<',
            '=','>','?','@','[','\\',']','^','_','{','|','}','~',',','\"','\t'};

      int Base=94;
      if(WithAccent<=0)
         Base=94;
      else
         if(WithAccent>=2)
            Base=256;
         else
            Base=96;
      // Seven digits hold any value below the larger modulus 2369551, and five hold any value
      // below 11413.
      int NbByteByBlock=5;
      if(WithAccent>=2)
         NbByteByBlock=7;

      CryptedText.setLength(0);
      int TextToCryptLength=TextToCrypt.length();
      if(TextToCryptLength==0)
         return 1;

      char[] TextToCryptArray=TextToCrypt.toCharArray();
      int[] CryptedBlock=new int[TextToCryptLength];

      int[] TextToCryptNumber=new int[TextToCryptLength];
      // With WithAccent 2 or more the character code itself is used, reduced modulo 256.
      for(int StringIndex=0;StringIndex<TextToCryptLength;StringIndex++)
      {
         // The table index is found by linear search. Adding the position makes repeated
         // characters encode differently, and 2 is added at the end: index 3 at position 0 with
         // Base 94 gives 5, and index 9 at position 1 gives 12. Values therefore lie in 2..Base+1.
         if(WithAccent<2)
         {
            boolean FoundChar=false;
            for(int CharIndex=0;CharIndex<Base;CharIndex++)
            {
               if(TextToCryptArray[StringIndex]==CryptAlphabet[CharIndex])
               {
                  TextToCryptNumber[StringIndex]=(((CharIndex+StringIndex)%Base)+2);
                  FoundChar=true;
                  break;
               }
            }

            if(!FoundChar)
               return 1;
         }
         else
            TextToCryptNumber[StringIndex]=(((int)TextToCryptArray[StringIndex]+StringIndex)%Base+2);
      }

      int Exponent;
      int FirstValue;
      int SecValue;
      int Modulus;

      StringBuffer TempString=new StringBuffer();
      StringBuffer AllCryptedChar=new StringBuffer();
      int StringIndex=0;
      while(StringIndex<TextToCryptLength)
      {
         // Two values are packed into one block, the first multiplied by 100, or by 1000 for wide
         // blocks: 5 and 12 give 512. An odd last character forms a block alone, below the
         // multiplier.
         if(StringIndex+1<TextToCryptLength)
         {
            FirstValue=TextToCryptNumber[StringIndex++]*((WithAccent>=2)?1000:100)+TextToCryptNumber[StringIndex];
         }
         else
         {
            FirstValue=TextToCryptNumber[StringIndex];
         }

         if(WithAccent>=2)
         {
            Exponent=65537;
            Modulus=2369551;
         }
         else
         {
            Exponent=3533;
            Modulus=11413;
         }

         // Modular exponentiation of the block value
         SecValue=FirstValue%Modulus;
         // Exponent minus 1 repeated multiplications. The product is taken as a long because, with
         // the larger modulus, two factors below it can exceed the int range.
         for(int PowerIndex=1;PowerIndex<Exponent;PowerIndex++)
            SecValue=(int )((long )SecValue*FirstValue%Modulus);

         CryptedBlock[StringIndex]=SecValue;

         TempString.setLength(0);
         TempString.append(String.valueOf(CryptedBlock[StringIndex]));                   // Convert ValueToCrypt in a string
         int TempStringLength=TempString.length();
         // Leading zeros give each block exactly NbByteByBlock digits, for example 307 becomes
         // "00307", so the reverse can cut the digit string at fixed widths.
         for(int Padding=TempStringLength;Padding<NbByteByBlock;Padding++)
            AllCryptedChar.append("0");                                    // Pad to obtain a size of NbByteByBlock
         AllCryptedChar.append(TempString.toString());                         // Add the decimal representation of SecValue
         StringIndex++;
      }
      TempString.setLength(0);

      TempString.append(AllCryptedChar.toString());
      int TempStringLength=TempString.length();
      // Each pass interleaves the digits of two adjacent NbByteByBlock windows, working on the
      // result of the previous pass. With width 5, "abcde" followed by "fghij" becomes
      // "afbgchdiej".
      int NbBaseLong=TempStringLength/NbByteByBlock;
      for(int BlockIndex=1;BlockIndex<NbBaseLong;BlockIndex++)
      {
         for(int Padding=0;Padding<NbByteByBlock;Padding++)
         {
            TempString.setCharAt(Padding*2+NbByteByBlock*( BlockIndex-1),AllCryptedChar.charAt(Padding+NbByteByBlock*(BlockIndex-1)));
            TempString.setCharAt(Padding*2+1+NbByteByBlock*(BlockIndex-1),AllCryptedChar.charAt(Padding+NbByteByBlock*BlockIndex));
         }
         AllCryptedChar.setLength(0);
         AllCryptedChar.append(TempString.toString());
      }
      TempString.setLength(0);
      TempString.append(AllCryptedChar.toString());

      int StartSymmetry=0;
      // TempStringLength is the total digit count L. Digits are folded from both ends: position 2k
      // takes digit k and 2k+1 takes digit L-1-k. So "12345" becomes "15243", and the middle digit
      // of an odd length lands last.
      int EndSymmetry=TempStringLength-1;
      while(StartSymmetry<EndSymmetry)
      {
         TempString.setCharAt(2*StartSymmetry  ,AllCryptedChar.charAt(StartSymmetry));
         TempString.setCharAt(2*StartSymmetry+1,AllCryptedChar.charAt(EndSymmetry));
         StartSymmetry++;
         EndSymmetry--;
      }

      if(StartSymmetry==EndSymmetry)
         TempString.setCharAt(2*StartSymmetry,AllCryptedChar.charAt(StartSymmetry));

      AllCryptedChar.setLength(0);
      AllCryptedChar.append(TempString);

      /* construction du buffer de sortie*/
      char[] OutputBufferArray=new char[AllCryptedChar.length()+1];
      int OutputBufferLength=0;

      int Index=0;
      // Digits become table indexes. A nonzero digit is joined with the next one when the pair is
      // below 62, so indexes run 0..61 and a lone 0 maps to index 0. "15243" reads as 15, 24 and a
      // final single 3.
      while(Index<AllCryptedChar.length())
      {
         TempString.setLength(0);
         TempString.append(AllCryptedChar.toString().substring(Index,Index+1));
         int NbConvertedDigit;
         try
         {
            NbConvertedDigit=Integer.valueOf(TempString.toString()).intValue();
         }
         catch(NumberFormatException e) {
            return 1;
         }
         if(NbConvertedDigit>0)
         {
            if(Index<AllCryptedChar.length()-1)
            {
               TempString.setLength(0);
               TempString.append(AllCryptedChar.toString().substring(Index,Index+2));
               int NbConverted2Digit;
               try {
                  NbConverted2Digit=Integer.valueOf(TempString.toString()).intValue();
               }
               catch(NumberFormatException e) {
                  return(1);
               }
               if((NbConverted2Digit>=0)&&(NbConverted2Digit<62))
               {
                  NbConvertedDigit=NbConverted2Digit;
                  Index++;
               }
               else
               {
                  if(NbConverted2Digit<0)
                     return(1);
               }
            }
         }
         else
         {
            if(NbConvertedDigit<0)
               return(1);
         }

         OutputBufferArray[OutputBufferLength++]=CryptAlphabet[NbConvertedDigit];
         Index++;
      }
      CryptedText.append(OutputBufferArray,0,OutputBufferLength);

      return 0;
   }

   /**
    * Reverses CryptString's encoding for the same WithAccent value, returning 0 with the text in
    * DecryptedText or 1 with it empty. Input characters become digits again, which are unfolded,
    * de-interleaved and cut into fixed-width blocks. Each block is raised to a second exponent
    * modulo the same modulus and split into one or two character values, and the position shift
    * and the offset of 2 are removed.
    */
   public static int DecryptString(String TextToDecrypt,StringBuffer DecryptedText,int WithAccent)
   {
      char[] CryptAlphabet=new char[] {'a','0','e','7','i','4','E','m','9','q','M','u','Q','y','W','Z',
            'b','1','f','B','j','5','F','n','J','r','N','v','R','z','X','A',
            'c','2','g','C','k','6','G','o','K','s','O','w','S','U','Y','I',
            'd','3','h','D','l','8','H','p','L','t','P','x','T','V','!',' ',
            '#','$','%','&','\'','(',')','*','+','`','-','.','/',':',';','<',
            '=','>','?','@','[','\\',']','^','_','{','|','}','~',',','\"','\t'};

      int Base=94;
      if(WithAccent<=0)
         Base=94;
      else
         if(WithAccent>=2)
            Base=256;
         else
            Base=96;

      int NbByteByBlock=5;
      if(WithAccent>=2)
         NbByteByBlock=7;

      DecryptedText.setLength(0);
      if(TextToDecrypt.length() == 0)
         return  1;

      char[] TextArray=TextToDecrypt.toCharArray();
      StringBuffer TempString=new StringBuffer();
      StringBuffer TempSwappingDigitString=new StringBuffer();

      // Only the first 62 table entries can appear in CryptString output. Each matched character
      // contributes its index in decimal, so 15 gives "15" and 3 gives "3"; other characters are
      // skipped without error.
      for(int StringIndex=0;StringIndex<TextToDecrypt.length();StringIndex++)
         for(int CharIndex=0;CharIndex<62;CharIndex++)
            if(TextArray[StringIndex]==CryptAlphabet[CharIndex])
            {
               TempString.setLength(0);
               TempString.append(String.valueOf(CharIndex));
               TempSwappingDigitString.append(TempString.toString());
               break;
            }

      // The digit string must be a nonzero whole number of blocks; otherwise 1 is returned.
      int NbBaseLong=TempSwappingDigitString.length()/NbByteByBlock;
      if((TempSwappingDigitString.length()%(NbByteByBlock ))!=0 || (NbBaseLong==0))
         return 1;

      TempString.setLength(0);
      TempString.append(TempSwappingDigitString.toString());

      // Undoes the fold: digit k comes from position 2k and digit L-1-k from 2k+1, turning "15243"
      // back into "12345".
      int StartSymmetry=0;
      int EndSymmetry=TempSwappingDigitString.length()-1;
      while(StartSymmetry<EndSymmetry) {
         TempString.setCharAt(StartSymmetry  ,TempSwappingDigitString.charAt(2*StartSymmetry));
         TempString.setCharAt(EndSymmetry    ,TempSwappingDigitString.charAt(2*StartSymmetry+1));
         StartSymmetry++;
         EndSymmetry--;
      }

      if(StartSymmetry==EndSymmetry)
         TempString.setCharAt(StartSymmetry,TempSwappingDigitString.charAt(StartSymmetry*2));

      TempSwappingDigitString.setLength(0);
      TempSwappingDigitString.append(TempString.toString());

      // Undoes the interleaving passes in reverse order, last window pair first, so "afbgchdiej"
      // splits back into "abcde" and "fghij".
      for(int BlockIndex=NbBaseLong-1;BlockIndex>0;BlockIndex--)
      {
         for(int Padding=0;Padding<NbByteByBlock;Padding++)
         {
            TempString.setCharAt(Padding                        +NbByteByBlock*(BlockIndex-1),TempSwappingDigitString.charAt(2*Padding  +NbByteByBlock*(BlockIndex-1   )));
            TempString.setCharAt(Padding                        +NbByteByBlock*BlockIndex ,TempSwappingDigitString.charAt(2*Padding+1+NbByteByBlock*(BlockIndex-1)));
         }
         TempSwappingDigitString.setLength(0);
         TempSwappingDigitString.append(TempString.toString());
      }

      int[] TextToDecryptNumber=new int[NbBaseLong];
      int[] DecryptedBlock=new int[NbBaseLong];
      int BlockIndex=0;
      int Index=0;
      // Each fixed-width slice, leading zeros included, parses to one block value.
      while(Index<TempSwappingDigitString.length())
      {
         TempString.setLength(0);
         TempString.append(TempSwappingDigitString.toString().substring(Index,Index+NbByteByBlock));
         try
         {
            TextToDecryptNumber[BlockIndex++]=Integer.valueOf(TempString.toString()).intValue();
         }
         catch(NumberFormatException e)
         {
            return 1;
         }
         Index+=NbByteByBlock;
      }

      int ValuePow2;
      int Exponent;
      int BasePow;
      int Modulus;

      for(BlockIndex=0;BlockIndex<NbBaseLong;BlockIndex++)
      {
         if(WithAccent>=2)
         {
            Modulus=2369551;
            BasePow=TextToDecryptNumber[BlockIndex];
            Exponent=890585;
         }
         else
         {
            Modulus=11413;
            BasePow=TextToDecryptNumber[BlockIndex];
            Exponent=6597;
         }

         // Modular exponentiation of the block value
         ValuePow2=BasePow%Modulus;
         for(int PowerIndex=1;PowerIndex<Exponent;PowerIndex++)
            ValuePow2=(int )((long )ValuePow2*BasePow%Modulus);

         // A block must not exceed two packed values of at most Base+1 each: for Base 94, anything
         // from 95*100+96 = 9596 up is rejected.
         if((ValuePow2/((Base+1)*((WithAccent>=2)?1000:100)+Base+2))!=0)
            return 1;

         if(ValuePow2<0)
            return 1;

         DecryptedBlock[BlockIndex]=ValuePow2;
      }

      // At most two characters per block.
      char[] DecryptedText2Array=new char[2*NbBaseLong+1];
      boolean IsErrorDecrypt=false;
      int DecryptedText2Length=0;
      int NbConvertedDigit;

      for(Index=0;Index<NbBaseLong;Index++)
      {
         // A high part of 0 means the block held a single character, since a packed first value is
         // at least 2. Each value loses its offset of 2 and the output position modulo Base,
         // wrapping below 0 by adding Base. Block 512 at output length 0 gives 5-2-0 = 3, then
         // 12-2-1 = 9: table indexes 3 and 9.
         if((NbConvertedDigit=(DecryptedBlock[Index]/((WithAccent>=2)?1000:100)))!=0)
         {
            NbConvertedDigit-=2;
            NbConvertedDigit-=DecryptedText2Length%(Base);
            if(NbConvertedDigit<0)
               NbConvertedDigit=Base-Math.abs(NbConvertedDigit);
            if((NbConvertedDigit>=Base)||(NbConvertedDigit<0))
            {
               IsErrorDecrypt=true;
               break;
            }

            // In wide mode the value is the character code itself.
            if(WithAccent>=2)
               DecryptedText2Array[DecryptedText2Length]=(char)NbConvertedDigit;
            else
               DecryptedText2Array[DecryptedText2Length]=CryptAlphabet[NbConvertedDigit];

            DecryptedText2Length++;
         }

         // The low part is always a character; a value outside 0..Base-1 after the shift stops
         // decoding, and 1 is returned.
         NbConvertedDigit=DecryptedBlock[Index]%((WithAccent>=2)?1000:100);
         NbConvertedDigit-=2;
         NbConvertedDigit-=DecryptedText2Length%(Base);
         if(NbConvertedDigit<0)
            NbConvertedDigit=Base-Math.abs(NbConvertedDigit);

         if((NbConvertedDigit>=Base)||(NbConvertedDigit<0))
         {
            IsErrorDecrypt=true;
            break;
         }
         if(WithAccent>=2)
            DecryptedText2Array[DecryptedText2Length]=(char)NbConvertedDigit;
         else
            DecryptedText2Array[DecryptedText2Length]=CryptAlphabet[NbConvertedDigit];

         DecryptedText2Length++;
      }

      if(IsErrorDecrypt)
         return 1;

      DecryptedText.append(DecryptedText2Array,0,DecryptedText2Length);

      return 0;
   }

}
