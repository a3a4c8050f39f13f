// Stand-in for RongCloud's FileMessage: a file, by name.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class FileMessage extends MessageContent {
    private final String name;

    private FileMessage(String name) {
        this.name = name;
    }

    public static FileMessage obtain(String name) {
        return new FileMessage(name);
    }

    public String getName() {
        return name;
    }
}
