/*
 * Plain holder for a result code plus payload and signature arrays, both null until assigned.
 */
package com.cynetix.iap.net;

/**
 * 서버 응답 결과를 담는 클래스
 */
public final class ResponseResult {
	/** 응답 코드 */
	public int resultCode;

	public byte[] payload = null;

	public byte[] signature = null;
}
