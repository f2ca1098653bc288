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

  ActionEvent(Object source, Command command)
  {
    this.source = source;

    this.command = command;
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
  static String[] sendRequest(String url, String post, String sessionId) throws IOException {
    HttpConnection connection = null;
    try {
      connection = (HttpConnection)Connector.open(url);
      connection.setRequestMethod(HttpConnection.POST);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      if (sessionId != null) {
        connection.setRequestProperty("Cookie", sessionId);
      }
      OutputStream out = connection.openOutputStream();
      out.write(post.getBytes("UTF-8"));
      out.close();

      InputStream in = connection.openInputStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      int i;
      while ((i = in.read()) != -1) {
        body.write(i);
      }
      in.close();

      // Only the name=value part of the cookie is kept and sent back.
      String cookie = connection.getHeaderField("Set-Cookie");
      if ((cookie != null) && (cookie.indexOf(';') != -1)) {
        cookie = cookie.substring(0, cookie.indexOf(';'));
      }
      return new String[] { new String(body.toByteArray(), "UTF-8"), cookie };
    } catch (SecurityException e) {
      return new String[] { "Exception", null };
    } finally {
      if (connection != null)
        connection.close();
    }
  }

  /**
   * URL-encodes the UTF-8 bytes of the text: letters, digits and - _ . * stay, a space becomes +.
   */
  static String encode(String text) {
    StringBuffer encoded = new StringBuffer();
    try {
      byte[] bytes = text.getBytes("UTF-8");
      for (int i = 0; i < bytes.length; i++) {
        int c = bytes[i] & 0xFF;
        if (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9')) || ("-_.*".indexOf(c) != -1))
          encoded.append((char)c);
        else if (c == ' ')
          encoded.append('+');
        else
          encoded.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 0xF));
      }
    } catch (IOException e) {
    }
    return encoded.toString();
  }

  /**
   * The text of the first record of the "MyUUID" store, or "" when there is none.
   */
  static String getStoredUuid() {
    try {
      RecordStore store = RecordStore.openRecordStore("MyUUID", false);
      try {
        if (store.getNumRecords() > 0)
          return new String(store.getRecord(1));
      } finally {
        store.closeRecordStore();
      }
    } catch (RecordStoreException e) {
    }
    return "";
  }
}
