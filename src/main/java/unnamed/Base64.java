/*
 * Encodes bytes to standard Base64 text and decodes it back, using two lookup tables that the
 * static initializer builds once. encodeLines turns each 3 input bytes into 4 characters and pads
 * the last group with '='. With chunked set, it also inserts CRLF after every 76 characters and at
 * the end. decode first passes the input through discardNonBase64, which keeps only alphabet
 * characters and '='. It then strips trailing padding and turns each group of 4 characters into up
 * to 3 bytes. The instance methods forward to the static ones.
 */
package unnamed;

public class Base64
{
  static final byte[] LINE_SEPARATOR;
  /**
   * An entry of -1 marks a byte that is not in the alphabet; every other entry holds the 6-bit
   * value, so 'A' maps to 0 and '/' to 63.
   */
  private static byte[] decodeTable = new byte[255];
  /**
   * Maps a 6-bit value to its ASCII character: 0-25 give 'A'-'Z', 26-51 give 'a'-'z', 52-61 give
   * '0'-'9', 62 gives '+' and 63 gives '/'.
   */
  private static byte[] encodeTable = new byte[64];

  static
  {
    LINE_SEPARATOR = "\r\n".getBytes();
    for (int i = 0; i < 255; i++) {
      decodeTable[i] = -1;
    }
    for (int i = 90; i >= 65; i--) {
      decodeTable[i] = (byte)(i - 65);
    }
    for (int i = 122; i >= 97; i--) {
      decodeTable[i] = (byte)(26 + (i - 97));
    }
    for (int i = 57; i >= 48; i--) {
      decodeTable[i] = (byte)(52 + (i - 48));
    }
    decodeTable[43] = 62;
    decodeTable[47] = 63;
    for (int i = 0; i <= 25; i++) {
      encodeTable[i] = (byte)(65 + i);
    }
    int lowerIndex = 26;
    int lowerOffset = 0;
    while (lowerIndex <= 51)
    {
      encodeTable[lowerIndex] = (byte)(97 + lowerOffset);
      lowerIndex++;
      lowerOffset++;
    }
    int digitIndex = 52;
    int digitOffset = 0;
    while (digitIndex <= 61)
    {
      encodeTable[digitIndex] = (byte)(48 + digitOffset);
      digitIndex++;
      digitOffset++;
    }
    encodeTable[62] = 43;
    encodeTable[63] = 47;
  }

  private static boolean isBase64Char(byte value)
  {
    // 61 is '=', which is kept so padding survives discardNonBase64. Bytes from 0x80 up are
    // negative here and are no Base64 characters either.
    return (value == 61) || (value >= 0 && decodeTable[value] != -1);
  }

  public static byte[] encode(byte[] data)
  {
    return encodeLines(data, false);
  }

  public static byte[] encodeLines(byte[] data, boolean chunked)
  {
    // The output takes 4 characters for each started 3-byte group; for example, 4 bytes are 32
    // bits, which is one full triplet plus 8 remainder bits, so 8 characters.
    int bitLength = data.length * 8;
    int remainderBits = bitLength % 24;
    int tripletCount = bitLength / 24;
    int encodedLength;
    if (remainderBits != 0) {
      encodedLength = 4 * (tripletCount + 1);
    } else {
      encodedLength = tripletCount * 4;
    }
    int lineCount = 0;
    if (chunked)
    {
      if (LINE_SEPARATOR.length == 0) {
        lineCount = 0;
      } else {
        // Each line holds up to 76 characters, so 57 bytes (76 characters) make one line and a
        // total length of 78 with CRLF.
        lineCount = (int)Math.ceil(encodedLength / 76.0F);
      }
      encodedLength += lineCount * LINE_SEPARATOR.length;
    }
    byte[] encoded = new byte[encodedLength];
    // output position at which the next line separator goes
    int nextBreak = 76;
    int separatorsWritten = 0;
    int triplet = 0;
    int outIndex = 0;
    while (triplet < tripletCount)
    {
      int inIndex = triplet * 3;
      byte first = data[inIndex];
      byte second = data[inIndex + 1];
      byte third = data[inIndex + 2];
      byte secondLow = (byte)(second & 0xF);
      byte firstLow = (byte)(first & 0x3);
      byte firstHigh;
      // Java's >> sign-extends a negative byte, so the XOR clears the copied sign bits; for 0xFF,
      // -1 >> 2 is still -1, and XOR 0xC0 then leaves 0x3F.
      if ((first & 0xFFFFFF80) == 0) {
        firstHigh = (byte)(first >> 2);
      } else {
        firstHigh = (byte)((first >> 2) ^ 0xC0);
      }
      byte secondHigh;
      if ((second & 0xFFFFFF80) == 0) {
        secondHigh = (byte)(second >> 4);
      } else {
        secondHigh = (byte)((second >> 4) ^ 0xF0);
      }
      byte thirdHigh;
      if ((third & 0xFFFFFF80) == 0) {
        thirdHigh = (byte)(third >> 6);
      } else {
        thirdHigh = (byte)((third >> 6) ^ 0xFC);
      }
      // For "Man" (bytes 77, 97, 110), the four indexes come out as 19, 22, 5 and 46, which encode
      // as "TWFu".
      encoded[outIndex] = encodeTable[firstHigh];
      encoded[(outIndex + 1)] = encodeTable[(secondHigh | firstLow << 4)];
      encoded[(outIndex + 2)] = encodeTable[(thirdHigh | secondLow << 2)];
      encoded[(outIndex + 3)] = encodeTable[(third & 0x3F)];
      outIndex += 4;
      if ((chunked) && (outIndex == nextBreak))
      {
        System.arraycopy(LINE_SEPARATOR, 0, encoded, outIndex, LINE_SEPARATOR.length);
        separatorsWritten++;
        // The separator bytes already written count toward the next break, so after the first
        // separator it sits at 76 + 2 + 76 = 154.
        nextBreak = 76 * (separatorsWritten + 1) + separatorsWritten * LINE_SEPARATOR.length;
        outIndex += LINE_SEPARATOR.length;
      }
      triplet++;
    }
    int inIndex = triplet * 3;
    // One leftover byte yields two characters and two '=' pads; two leftover bytes yield three
    // characters and one '='.
    if (remainderBits == 8)
    {
      byte first = data[inIndex];
      byte firstLow = (byte)(first & 0x3);
      byte firstHigh;
      if ((first & 0xFFFFFF80) == 0) {
        firstHigh = (byte)(first >> 2);
      } else {
        firstHigh = (byte)((first >> 2) ^ 0xC0);
      }
      encoded[outIndex] = encodeTable[firstHigh];
      encoded[(outIndex + 1)] = encodeTable[(firstLow << 4)];
      encoded[(outIndex + 2)] = 61;
      encoded[(outIndex + 3)] = 61;
    }
    else if (remainderBits == 16)
    {
      byte first = data[inIndex];
      byte second = data[(inIndex + 1)];
      byte secondLow = (byte)(second & 0xF);
      byte firstLow = (byte)(first & 0x3);
      byte firstHigh;
      if ((first & 0xFFFFFF80) == 0) {
        firstHigh = (byte)(first >> 2);
      } else {
        firstHigh = (byte)((first >> 2) ^ 0xC0);
      }
      byte secondHigh;
      if ((second & 0xFFFFFF80) == 0) {
        secondHigh = (byte)(second >> 4);
      } else {
        secondHigh = (byte)((second >> 4) ^ 0xF0);
      }
      encoded[outIndex] = encodeTable[firstHigh];
      encoded[(outIndex + 1)] = encodeTable[(secondHigh | firstLow << 4)];
      encoded[(outIndex + 2)] = encodeTable[(secondLow << 2)];
      encoded[(outIndex + 3)] = 61;
    }
    // If the last line did not end exactly on a break, its separator goes at the very end of the
    // array; for example, 3 bytes give four characters followed by CRLF.
    if ((chunked) && (separatorsWritten < lineCount)) {
      System.arraycopy(LINE_SEPARATOR, 0, encoded, encodedLength - LINE_SEPARATOR.length, LINE_SEPARATOR.length);
    }
    return encoded;
  }

  public static byte[] decode(byte[] data)
  {
    byte[] cleaned = discardNonBase64(data);
    byte[] decoded;
    if (cleaned.length == 0)
    {
      decoded = new byte[0];
    }
    else
    {
      int quadCount = cleaned.length / 4;
      int length = cleaned.length;
      // strip trailing padding
      while (cleaned[length - 1] == 61) {
        if (--length == 0) {
          return new byte[0];
        }
      }
      // Each group of 4 characters gives one byte fewer than its unpadded length: 4 unpadded
      // characters give 3 bytes, "TWE=" (3 after stripping) gives 2, and "TQ==" gives 1.
      decoded = new byte[length - quadCount];
      int outIndex = 0;
      for (int quad = 0; quad < quadCount; quad++)
      {
        int inIndex = quad * 4;
        byte third = cleaned[inIndex + 2];
        byte fourth = cleaned[inIndex + 3];
        byte firstValue = decodeTable[cleaned[inIndex]];
        byte secondValue = decodeTable[cleaned[inIndex + 1]];
        // Padding decides how many bytes the group writes: none writes 3, '=' in the third place
        // writes 1, and '=' only in the fourth writes 2.
        if ((third != 61) && (fourth != 61))
        {
          byte thirdValue = decodeTable[third];
          byte fourthValue = decodeTable[fourth];
          decoded[outIndex] = (byte)(firstValue << 2 | secondValue >> 4);
          decoded[(outIndex + 1)] = (byte)((secondValue & 0xF) << 4 | 0xF & thirdValue >> 2);
          decoded[(outIndex + 2)] = (byte)(fourthValue | thirdValue << 6);
        }
        else if (third == 61)
        {
          decoded[outIndex] = (byte)(firstValue << 2 | secondValue >> 4);
        }
        else if (fourth == 61)
        {
          byte thirdValue = decodeTable[third];
          decoded[outIndex] = (byte)(firstValue << 2 | secondValue >> 4);
          decoded[(outIndex + 1)] = (byte)((secondValue & 0xF) << 4 | 0xF & thirdValue >> 2);
        }
        outIndex += 3;
      }
    }
    return decoded;
  }

  static byte[] discardNonBase64(byte[] data)
  {
    // The scratch buffer is sized for the case where every byte is kept; its first count bytes are
    // copied out in input order.
    byte[] buffer = new byte[data.length];
    int count = 0;
    for (int i = 0; i < data.length; i++) {
      if (isBase64Char(data[i]))
      {
        buffer[count] = data[i];
        count++;
      }
    }
    byte[] result = new byte[count];
    System.arraycopy(buffer, 0, result, 0, count);
    return result;
  }

  public byte[] decodeBytes(byte[] data)
  {
    return decode(data);
  }

  public byte[] encodeBytes(byte[] data)
  {
    return encodeLines(data, false);
  }
}
