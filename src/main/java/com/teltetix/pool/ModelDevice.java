package com.teltetix.pool;

/**
 * A connection that tells the device the model of this phone when it opens.
 */
public class ModelDevice extends Device {
	private final String model;

	public ModelDevice(String address, int port, String model) {
		super(address, port);
		this.model = model;
	}

	@Override
	public String getKind() {
		return "2";
	}

	@Override
	protected String getHelloName() {
		return model;
	}
}
