package com.teltetix.androidkit.ezcast;

public class MessageApiBuilder extends ApiBuilder<MessageApi> {
    private MessageApi.MessageListener messageListener;

    public MessageApiBuilder(EzCastSdk sdk, DeviceInfo device) {
        super(sdk, device);
    }

    public MessageApi.MessageListener getMessageListener() {
        return messageListener;
    }

    public MessageApiBuilder setMessageListener(MessageApi.MessageListener messageListener) {
        this.messageListener = messageListener;
        return this;
    }

    @Override
    public MessageApiBuilder setConnectionManager(ConnectionManager connectionManager) {
        super.setConnectionManager(connectionManager);
        return this;
    }

    @Override
    public MessageApi build() {
        return getDevice().createMessageApi(this);
    }
}
