package com.solbelor.rpc.error;

/**
 * Checked wrapper for transport failures; code stays 0 because no constructor sets it.
 */
public final class RpcException extends Exception {

	/** Field 'code'. */
	protected int				code				= 0;

	/** RpcException default constructor. */
	public RpcException() {
		super();
	}

	/** RpcException message constructor. */
	public RpcException(String message) {
		super(message);
	}

	public RpcException(Throwable cause) {
		super(cause);
	}
}
