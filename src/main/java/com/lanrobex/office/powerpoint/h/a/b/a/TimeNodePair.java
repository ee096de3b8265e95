package com.lanrobex.office.powerpoint.h.a.b.a;

/**
 * Holds a trigger atom and the animation container that followed it. The constructor does not
 * check either value.
 */
public class TimeNodePair {
    private TimeTriggerAtom trigger;

    private SlideAnimationContainer body;

    public TimeNodePair(TimeTriggerAtom trigger, SlideAnimationContainer body) {
        this.trigger = trigger;
        this.body = body;
    }

    /**
     * Getter for property 'trigger'.
     *
     * @return Value for property 'trigger'.
     */
    public TimeTriggerAtom getTrigger() {
        return trigger;
    }

    /**
     * Setter for property 'trigger'.
     *
     * @param trigger Value to set for property 'trigger'.
     */
    public void setTrigger(TimeTriggerAtom trigger) {
        this.trigger = trigger;
    }

    /**
     * Getter for property 'body'.
     *
     * @return Value for property 'body'.
     */
    public SlideAnimationContainer getBody() {
        return body;
    }

    /**
     * Setter for property 'body'.
     *
     * @param body Value to set for property 'body'.
     */
    public void setBody(SlideAnimationContainer body) {
        this.body = body;
    }
}
