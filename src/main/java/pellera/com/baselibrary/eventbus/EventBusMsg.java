/*
 * Carries one event as a key and optional payload; the one-argument constructor leaves value null
 * for key-only events.
 */
package pellera.com.baselibrary.eventbus;

/**
 * EventBus 消息: receivers switch on key and read value.
 */
public class EventBusMsg {

    public String key;
    public Object value;

    public EventBusMsg(String key) {
        this.key = key;
    }

    public EventBusMsg(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
