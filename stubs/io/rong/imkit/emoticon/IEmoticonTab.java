package io.rong.imkit.emoticon;

/** Stand-in for the IM SDK's emoji tab; no tabs are drawn by the stand-in. */
public interface IEmoticonTab {
}
