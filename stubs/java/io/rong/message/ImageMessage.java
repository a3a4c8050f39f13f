// Stand-in for RongCloud's ImageMessage (no image data kept).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
