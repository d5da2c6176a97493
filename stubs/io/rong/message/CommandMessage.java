package io.rong.message;

import io.rong.imlib.MessageTag;

/** Stand-in for the IM SDK's command: handed to the receiver's modules, not kept in the history. */
@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends JsonMessage {
    public static final Creator<CommandMessage> CREATOR = creator(CommandMessage::new, CommandMessage[]::new);

    public CommandMessage(byte[] bytes) {
        super(bytes, "name", "data");
    }

    public static CommandMessage obtain(String name, String data) {
        return new CommandMessage(new byte[0]).with(name, data);
    }

    public String getName() {
        return values[0];
    }

    public String getData() {
        return values[1];
    }
}
