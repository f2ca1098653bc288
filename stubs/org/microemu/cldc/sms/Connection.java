/* Stand-in for the phone's SMS (JSR 120): MicroEmulator finds it by this name; send writes the address and text to the program's output. */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
	private String address;

	/** name is the whole address, "sms://+91...". */
	public javax.microedition.io.Connection open(String name) {
		address = name;
		return this;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, final String to) {
		return new TextMessage() {
			private String text;
			private String messageAddress = to;

			public String getPayloadText() {
				return text;
			}

			public void setPayloadText(String text) {
				this.text = text;
			}

			public String getAddress() {
				return messageAddress;
			}

			public void setAddress(String address) {
				messageAddress = address;
			}

			public Date getTimestamp() {
				return null;
			}
		};
	}

	public int numberOfSegments(Message message) {
		// Fixed at 1 in this stub; JSR 120 counts the segments the text needs.
		return 1;
	}

	public Message receive() {
		throw new UnsupportedOperationException("this phone receives no SMS");
	}

	public void send(Message message) {
		// Only prints here; JSR 120 sends the message over the network.
		System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}
}
