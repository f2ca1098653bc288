package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The event a command or an item hands to its listener, and the request helpers the listeners
 * share.
 */
public final class ActionEvent
{
  private final Object source;
  private final Command command;

  ActionEvent(Object paramObject, Command paramCommand)
  {
    this.source = paramObject;

    this.command = paramCommand;
  }

  /**
   * The Command, or the item that was pressed.
   */
  public final Object getSource() {
    return this.source;
  }

  /**
   * The Command, or null when an item was pressed.
   */
  public final Command getCommand() {
    return this.command;
  }

  /**
   * POSTs the body and returns the reply body with the session cookie of the reply, or null when
   * the reply sets none. A refused connection gives the "Exception" marker.
   */
  static String[] sendRequest(String paramString1, String paramString2, String paramString3) throws IOException {
    HttpConnection localHttpConnection = null;
    try {
      localHttpConnection = (HttpConnection)Connector.open(paramString1);
      localHttpConnection.setRequestMethod(HttpConnection.POST);
      localHttpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      if (paramString3 != null) {
        localHttpConnection.setRequestProperty("Cookie", paramString3);
      }
      OutputStream localOutputStream = localHttpConnection.openOutputStream();
      localOutputStream.write(paramString2.getBytes("UTF-8"));
      localOutputStream.close();

      InputStream localInputStream = localHttpConnection.openInputStream();
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      int i;
      while ((i = localInputStream.read()) != -1) {
        localByteArrayOutputStream.write(i);
      }
      localInputStream.close();

      // Only the name=value part of the cookie is kept and sent back.
      String str = localHttpConnection.getHeaderField("Set-Cookie");
      if ((str != null) && (str.indexOf(';') != -1)) {
        str = str.substring(0, str.indexOf(';'));
      }
      return new String[] { new String(localByteArrayOutputStream.toByteArray(), "UTF-8"), str };
    } catch (SecurityException localSecurityException) {
      return new String[] { "Exception", null };
    } finally {
      if (localHttpConnection != null)
        localHttpConnection.close();
    }
  }

  /**
   * URL-encodes the UTF-8 bytes of the text: letters, digits and - _ . * stay, a space becomes +.
   */
  static String encode(String paramString) {
    StringBuffer localStringBuffer = new StringBuffer();
    try {
      byte[] arrayOfByte = paramString.getBytes("UTF-8");
      for (int i = 0; i < arrayOfByte.length; i++) {
        int j = arrayOfByte[i] & 0xFF;
        if (((j >= 97) && (j <= 122)) || ((j >= 65) && (j <= 90)) || ((j >= 48) && (j <= 57)) || ("-_.*".indexOf(j) != -1))
          localStringBuffer.append((char)j);
        else if (j == 32)
          localStringBuffer.append('+');
        else
          localStringBuffer.append('%').append("0123456789ABCDEF".charAt(j >> 4)).append("0123456789ABCDEF".charAt(j & 0xF));
      }
    } catch (IOException localIOException) {
    }
    return localStringBuffer.toString();
  }

  /**
   * The text of the first record of the "MyUUID" store, or "" when there is none.
   */
  static String getStoredUuid() {
    try {
      RecordStore localRecordStore = RecordStore.openRecordStore("MyUUID", false);
      try {
        if (localRecordStore.getNumRecords() > 0)
          return new String(localRecordStore.getRecord(1));
      } finally {
        localRecordStore.closeRecordStore();
      }
    } catch (RecordStoreException localRecordStoreException) {
    }
    return "";
  }
}
