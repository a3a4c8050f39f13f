// Stand-in for RongCloud's MessageContent: the base of every message kind.
package io.rong.imlib.model;

public abstract class MessageContent {
}
