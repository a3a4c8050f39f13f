// Stand-in for RongCloud's VoiceMessage (no audio kept).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
