/*
 * Runs one static, process-wide session with the server: initialize opens a plain or TLS socket
 * and sends the registration packet, then requestPurchase, requestPaymentInfo and requestCancel
 * each write one request and read one reply, and close tears the socket down and clears the stored
 * ids. Every packet starts with the 12-byte header from buildHeader and ends with byte 23. Two
 * flags gate the flow: write checks mIsOpen (the socket is connected), and receive checks
 * mIsOpened (a registration was sent), so replies are read only after a successful registration.
 * All state lives in shared static fields, and only write and receive are synchronized.
 */
package com.cynetix.iap.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 클라이언트와 서버간의 connection을 담당한다.<br>
 * 클라이언트와 서버간의 접속시 flag 값을 이용하여, open/close의 상태를 유추함.
 */
public class IapConnection {
    /**
     * Set to true by initialize; when true, close and receive print some diagnostics to standard
     * output.
     */
    private static boolean mDebug;

    /**
     * The single socket, plain or TLS depending on ssl at connect time; close sets it to null.
     */
    private static Socket mConn;

    /**
     * Ids kept from initialize so that register can resend the same registration; sendHeader
     * copies at most 10 bytes of mAppId and 11 of mItemId.
     */
    private static byte[] mAppId;
    private static byte[] mItemId;
    /**
     * Overwritten only when initialize gets a non-null reserveData, so an earlier value persists
     * unless close has reset it to null.
     */
    private static byte[] mReserveData;
    private static int requestCode;
    private static InputStream mInput;
    private static OutputStream mOutput;

    private static boolean mBusy;
    /**
     * True from a successful socket connect until close; while it is false, write refuses with -2,
     * and while it is true, connect refuses with -1.
     */
    private static boolean mIsOpen;
    /**
     * True once sendHeader has written the registration packet; sendHeader then refuses a second
     * one with -7, and receive refuses with -6 while it is false.
     */
    private static boolean mIsOpened;
    /**
     * Reply object shared by requestPurchase and requestCancel; each call replaces the reference,
     * so an instance already returned is not changed by later calls.
     */
    private static DataResponse dr;
    private static SubscriptionResponse mResult;

    private static byte[] mOutData = null;
    private static byte[] mInData = null;
    private static int mReOpen = 0;

    /**
     * Read only by connect, so setUseSsl affects the next connection, not an open one.
     */
    private static boolean ssl = false;

    /**
     * 서버와의 연결을 맺는다.
     * 클라이언트 등록요청시 수행한다.
     *
     * @param address ServerAddress
     * @param appId 응용프로그램 ID
     * @param itemId 상품ID
     * @param reserveData 고객사별 가변 정보(예약필드)
     * @param actionCode 요청 구분 코드
     *
     * @return SubscriptionResponse 등록요청 결과
     */
    protected static SubscriptionResponse initialize(ServerAddress address, String appId, String itemId, String reserveData, int actionCode) {
        // getBytes uses the platform default charset, so byte counts, not character counts, decide
        // what fits the 10- and 11-byte fields.
        mAppId = appId.getBytes();
        mItemId = itemId.getBytes();

        if (reserveData != null) {
            mReserveData = reserveData.getBytes();
        }
        IapConnection.requestCode = actionCode;
        // Every initialize call switches debug mode on.
        mDebug = true;

        return connect(address);
    }

    /**
     * 서버와의 TCP/IP연결을 맺고 클라이언트 등록요청을 보낸다.
     * @param address ServerAddress
     * @return 등록요청 결과
     */
    private static SubscriptionResponse connect(ServerAddress address) {
        // A fresh result on each call. Status -1 means a connection is already open; -3 means
        // socket creation or connect failed, including the 10-second timeout.
        mResult = null;
        mResult = new SubscriptionResponse();
        mBusy = true;

        /* 서버와 접속상태를 점검 */
        if (mIsOpen) {
            mBusy = false;
            mResult.setStatus((byte) -1);
            return mResult;
        }

        /* 서버와의 접속을 시도. 접속제한시간을 넘거나 접속에 실패 할경우 -3을 반환 */
        try {
            // With TLS, the context is initialized with null key and trust managers, so JSSE uses
            // its default managers.
            if (ssl == true) {
                SSLContext ctx = SSLContext.getInstance("TLS");

                ctx.init(null, null, new SecureRandom());
                SSLSocketFactory sf = ctx.getSocketFactory();

                mConn = sf.createSocket();
            } else {
                mConn = new Socket();
            }
            SocketAddress remoteSocket = new InetSocketAddress(address.getHost(), address.getPort());
            int connectionTimeout = 10000;
            // connect blocks for at most 10000 ms; a timeout throws and reaches the catch below as
            // -3.
            mConn.connect(remoteSocket, connectionTimeout);

            /* 해당 Stream 생성 */
            mInput = mConn.getInputStream();
            mOutput = mConn.getOutputStream();
        } catch (Exception e) {
            if (mDebug) {
                String debugStr = "[ Exception ] iapConnect() " + e;
            }
            mIsOpen = false;
            mResult.setStatus((byte) -3);
            return mResult;
        }
        mBusy = false;
        mIsOpen = true;

        // A non-zero status here comes from sendHeader (-7) or write (-2, -4). The socket stays
        // open on these failures, so the caller still has to call close.
        sendHeader(mReserveData, requestCode);

        if (mResult.getStatus() != (byte) 0) {
            // On -7 the earlier registration stays recorded; on any other failure mIsOpened is
            // cleared.
            if (mResult.getStatus() != (byte) -7) {
                mIsOpened = false;
            }

            return mResult;
        }

        // receive needs mIsOpened, which sendHeader has just set. It fails with -5 for a closed
        // stream or bad header and with -8 for a short or unterminated body.
        byte[] data = receive(mResult);

        if (mResult.getStatus() != (byte) 0) {
            mIsOpened = false;
            return mResult;
        }

        // parse offsets count from the start of the 12-byte header, because receive returns header
        // and body in one array.
        mResult.parse(data);
        return mResult;
    }

    /**
     * 서버와 클라이언트간의 TCP/IP연결을 해제한다.
     * @return 성공 0 / 실패 -2
     */
    protected static int close() {
        mBusy = true;
        /* 서버와 연결상태를 점검 */
        if (mIsOpen == false) {
            mBusy = false;
            return -2;
        }

        /* 서버와 연결이 되어 있을 경우 Stream, Socket을 차례대로 닫기 시작 */
        try {
            // Each close runs in its own try, with the next one in a finally, so a failure on the
            // input stream still closes the output stream and the socket.
            if (mInput != null) {
                mInput.close();
                mInput = null;
            }
        } catch (Exception e) {
            if (mDebug) {
                String debugStr = "[ Exception ] iapClose() - input stream " + e;
            }
        } finally {
            try {
                if (mOutput != null) {
                    mOutput.close();
                    mOutput = null;
                }
            } catch (Exception e) {
                if (mDebug) {
                    System.out.println("[ Exception ] iapClose() - output stream " + e);
                }
            } finally {
                try {
                    if (mConn != null) {
                        mConn.close();
                        mConn = null;
                    }
                } catch (Exception e) {
                    if (mDebug) {
                        System.out.println("[ Exception ] iapClose() - connection " + e);
                    }
                } finally {
                    // Runs even if every close threw, so initialize can open a new session
                    // afterwards.
                    mIsOpen = false;
                    mBusy = false;
                    mIsOpened = false;
                }
            }
        }

        /* 연결에 사용한 정보 초기화 */
        mResult = null;
        // Clearing the ids means register cannot be used again until initialize stores new ones.
        mAppId = null;
        mItemId = null;
        mOutData = null;
        mInData = null;
        mReserveData = null;
        return 0;
    }

    /**
     * 클라이언트 등록요청 전문("IP")을 만들어 서버로 송신한다.
     * 결과는 mResult의 상태값에 기록된다.
     * @param reserveData 고객사별 가변 정보(예약필드)
     * @param actionCode 요청 구분 코드
     */
    private static void sendHeader(byte[] reserveData, int actionCode) {
        /* 이미 등록요청을 보낸 상태 */
        if (mIsOpened) {
            mResult.setStatus((byte) -7);
            return;
        }
        // The action code as decimal ASCII digits; for example, 3 becomes the single byte '3'.
        byte[] code = String.valueOf(actionCode).getBytes();

        // The base body size is 44; with reserveData it is 44 plus its length, and 7 is added
        // either way. packetLength adds 11 more, so a 5-byte reserveData gives a body of 49 + 7 =
        // 56, a packet of 67, and a header length field of 67 - 12 = 55.
        int bodyLength = 12 + 1 + 8 + 1 + 10 + 11 + 1;
        if (reserveData != null) {
            bodyLength = 44 + reserveData.length;
        }
        bodyLength += 7;
        int packetLength = bodyLength + 10 + 1;
        byte[] mOut = new byte[packetLength];

        for (int i = 0; i < mOut.length; i++) {
            mOut[i] = 0;
        }
        byte[] header = buildHeader("IP", mOut.length - 12);
        System.arraycopy(header, 0, mOut, 0, header.length);

        // Fixed layout after the header: 'G' at 12, the version text at 13-20, 'A' at 21, appId at
        // 22-31 and itemId at 32-42, each id cut to its field width and zero-padded.
        mOut[12] = 'G';
        System.arraycopy("IAP10.00".getBytes(), 0, mOut, 13, 8);
        mOut[21] = 'A';
        System.arraycopy(mAppId, 0, mOut, 22, Math.min(mAppId.length, 10));
        System.arraycopy(mItemId, 0, mOut, 32, Math.min(mItemId.length, 11));

        // Byte 43 holds the reserve length, the reserve bytes start at 44, and the action code
        // follows them. When reserveData is null, bytes 43 up to the terminator stay 0 and the
        // action code is not written.
        if (reserveData != null) {
            mOut[43] = (byte) reserveData.length;
        }
        if (reserveData != null) {
            System.arraycopy(reserveData, 0, mOut, 44, reserveData.length);
            System.arraycopy(code, 0, mOut, 44 + reserveData.length, code.length);
        }
        // Every packet ends with byte 23, and receive checks for the same byte on replies.
        mOut[mOut.length - 1] = 23;

        // mIsOpened is set only after a successful write, so a failed send can be retried with
        // register.
        byte ret = write(mOut);
        if (ret != 0) {
            mResult.setStatus(ret);
            return;
        }
        mResult.setStatus((byte) 0);
        mIsOpened = true;
    }

    /**
     * 클라이언트 등록을 다시 요청한다. 서버와 접속을 맺었을 때만 수행할 수 있다.
     * @return 등록요청 결과 (상태값 성공 0 / 실패 0이외의 값)
     */
    protected static SubscriptionResponse register() {
        mResult = null;
        mResult = new SubscriptionResponse();

        // Clearing the flag lets sendHeader resend instead of returning -7. The appId, itemId,
        // reserve data and action code stored by initialize are reused, so register works only
        // between initialize and close.
        mIsOpened = false;

        sendHeader(mReserveData, requestCode);

        // A socket that is no longer connected shows up here as -2 from write.
        if (mResult.getStatus() != (byte) 0) {
            return mResult;
        }

        byte[] data = receive(mResult);
        if (mResult.getStatus() != (byte) 0) {
            return mResult;
        }

        mResult.parse(data);
        return mResult;
    }

    /**
     * 데이터를 송신한다.
     * @param buffer byte[] 송신할 데이터버퍼
     * @return 성공 0 / 에러  0이외의 값
     */
    private static synchronized byte write(byte[] buffer) {
        // Returns -2 when not connected and -4 when the stream write or flush throws. Being static
        // synchronized, it shares the class lock with receive, so a write never runs at the same
        // time as a receive.
        mBusy = true;

        /* 연결 상태 점검 */
        if (mIsOpen == false) {
            mBusy = false;
            return -2;
        }

        /* 실제 데이타 전송 */
        try {
            mOutput.write(buffer, 0, buffer.length);
            mOutput.flush();
        } catch (IOException e) {
            if (mDebug) {
                String debugStr = "[ DEBUG ] iapWrite() " + e;
            }
            return -4;
        }

        mBusy = false;
        return 0;
    }

    /**
     * 12바이트 헤더와 그 헤더에 적힌 길이만큼의 본문을 수신한다.
     * 본문의 마지막 바이트는 23이어야 하며, 반환값에서는 빠진다.
     */
    private static synchronized byte[] receive(StatusPacket result) {
        byte[] inData = null;
        byte[] tempData;
        String syncData;

        // Only a registered session may read; otherwise the status is -6.
        if (mIsOpened == false) {
            result.setStatus((byte) -6);
            return null;
        }

        try {
            // The 12-byte header is read in a loop because read may return fewer bytes than asked
            // for; end of stream before 12 bytes gives -5.
            inData = new byte[12];
            int sumRcv = 0;
            int rcv = inData.length;
            while (sumRcv < rcv) {
                int read = mInput.read(inData, sumRcv, inData.length - sumRcv);

                if (read != -1) {
                    sumRcv += read;
                } else {
                    if (read != -1) {
                        break;
                    }

                    if (read == -1) {
                        result.setStatus((byte) -5);
                        return null;
                    }
                }
            }

            // Bytes 2-11 hold the body length as ASCII digits, and trim strips the zero padding
            // because String.trim removes every character up to U+0020. Non-numeric text throws
            // NumberFormatException, which the outer catch turns into -5.
            syncData = new String(inData, 2, 10).trim();
            if (syncData.length() <= 0) {
                if (mDebug) {
                    System.out.println("iapReceive() Integer.parseInt( datalength = " + 0 + ")");
                }
                result.setStatus((byte) -5);
                return null;
            }
            int length = Integer.parseInt(syncData);
            if (mDebug) {
                String debugStr = "[ DEBUG ] iapReceive() Data 길이 : " + length;
            }
            if (length <= 0) {
                result.setStatus((byte) -5);
                return null;
            }

            // The body is read in chunks of at most 8192 bytes and never asks for more than
            // remains, so bytes beyond this body are not consumed; length 20000 reads 8192, 8192,
            // then 3616.
            byte[] chunk = new byte[Math.min(length, 8192)];
            ByteArrayOutputStream body = new ByteArrayOutputStream(chunk.length);

            int count = 0;
            while (count < length) {
                int read = mInput.read(chunk, 0, Math.min(chunk.length, length - count));
                if (read != -1) {
                    body.write(chunk, 0, read);
                    count += read;
                } else {
                    if (read == -1) {
                        break;
                    }
                }
            }
            tempData = body.toByteArray();

            if (mDebug) {
                String debugStr = "[ DEBUG ] iapReceive() 받은 데이터 양 : " + count;
            }

            // -8 when the stream ended early or the last body byte is not 23; the short-circuit
            // keeps tempData[length - 1] from being read when fewer bytes arrived.
            if (count < length || 23 != tempData[length - 1]) {
                result.setStatus((byte) -8);
                return null;
            }
        } catch (Exception e) {
            if (mDebug) {
                String debugStr = "[ Exception ] iapReceive() " + e;
            }

            result.setStatus((byte) -5);
            return null;
        }
        // Header and body are joined in one array of 12 + length bytes. Only length - 1 body bytes
        // are copied, so the terminator's slot is left as 0: with length 30, 41 bytes are copied
        // into a 42-byte array.
        byte[] defaultData = inData;
        inData = new byte[defaultData.length + tempData.length];

        System.arraycopy(defaultData, 0, inData, 0, defaultData.length);
        System.arraycopy(tempData, 0, inData, defaultData.length, tempData.length - 1);

        if (result != null) {
            result.setStatus((byte) 0);
        }

        return inData;
    }

    /**
     * 송신할 전문의 Header를 생성한다.
     * @param command 전문코드
     * @param dataLength 전문바디 길이
     * @return 생성한 헤더 배열
     */
    private static byte[] buildHeader(String command, int dataLength) {
        byte[] bData = new byte[12];

        for (int i = 0; i < bData.length; i++) {
            bData[i] = 0;
        }
        // The command goes in bytes 0-1, the decimal length starts at byte 2, and the rest stays
        // 0; ("LP", 11) gives 'L','P','1','1' followed by eight zero bytes.
        System.arraycopy(command.getBytes(), 0, bData, 0, 2);
        byte[] data = String.valueOf(dataLength).getBytes();
        System.arraycopy(data, 0, bData, 2, data.length);

        return bData;
    }

    /** Connection이 연결되어있는 지 체크하는 함수 */
    protected static boolean isConnected() {
        // Reports only the socket state, not whether registration succeeded.
        return mIsOpen;
    }

    /** Library에서 Log를 남기는 지 확인 */
    protected static boolean isDebug() {
        return mDebug;
    }

    /**
     * 상품구매를 요청한다.
     * @param code 상품ID
     * @param option 옵션 문자열
     * @return 구매요청 결과 (상태값 성공 0 / 실패 0이외의 값)
     */
    protected static DataResponse requestPurchase(String code, String option) {
        dr = null;
        dr = new DataResponse();
        // Without an option the packet is 23 bytes, sent as "LP": header, item code from byte 12,
        // terminator at 22. With an option it is 24 + the option's byte count, sent as "EP": byte
        // 22 holds that count and the option starts at 23. A 2-byte option gives 26 bytes and a
        // header length of 14.
        int packetLength = 12 + 10;
        if (option != null) {
            packetLength = 12 + 11 + option.getBytes().length;
        }
        packetLength++;
        byte[] mOut = new byte[packetLength];

        for (int i = 0; i < mOut.length; i++) {
            mOut[i] = 0;
        }
        byte[] header = null;

        if (option != null) {
            header = buildHeader("EP", mOut.length - 12);
        } else {
            header = buildHeader("LP", mOut.length - 12);
        }
        System.arraycopy(header, 0, mOut, 0, header.length);

        // String.valueOf turns a null code into the text "null".
        byte[] itemId = String.valueOf(code).getBytes();
        System.arraycopy(itemId, 0, mOut, 12, itemId.length);

        if (option != null) {
            mOut[22] = (byte)option.getBytes().length;
            System.arraycopy(option.getBytes(), 0, mOut, 23, option.getBytes().length);
            byte[] b = option.getBytes();
        }

        mOut[mOut.length - 1] = 23;
        // 서버에 요청
        byte ret = write(mOut);

        // A send failure (-2 or -4) returns without reading. Otherwise receive needs a prior
        // successful registration, or it reports -6 after the request has already gone out.
        if (ret != 0) {
            dr.setStatus(ret);
            return dr;
        }
        byte[] data = receive(dr);
        if (dr.getStatus() != 0) {
            return dr;
        }
        // DataResponse.parse reads only the dynamic-data block.
        dr.parse(data);
        return dr;
    }

    private static ProductDetailResponse productDetailResponse;

    protected static ProductDetailResponse requestPaymentInfo(String code) {
        productDetailResponse = null;
        productDetailResponse = new ProductDetailResponse();

        // A fixed 23-byte "PP" packet: header with length 11, code from byte 12, terminator at 22.
        byte[] mOut = new byte[12 + 11];

        for (int i = 0; i < mOut.length; i++) {
            mOut[i] = 0;
        }
        byte[] header = null;

        header = buildHeader("PP", mOut.length - 12);

        System.arraycopy(header, 0, mOut, 0, header.length);
        byte[] b = String.valueOf(code).getBytes();
        System.arraycopy(b, 0, mOut, 12, b.length);

        mOut[mOut.length - 1] = 23;
        byte ret = write(mOut);

        if (ret != 0) {
            productDetailResponse.setStatus(ret);
            return productDetailResponse;
        }
        byte[] data = receive(productDetailResponse);
        if (productDetailResponse.getStatus() != 0) {
            return productDetailResponse;
        }
        productDetailResponse.parse(data);

        return productDetailResponse;
    }

    /**
     * Same layout as requestPurchase: "BP" without a reason and "FP" with one, where byte 22 holds
     * the reason length and the text starts at 23.
     */
    protected static DataResponse requestCancel(String code, String reason) {
        dr = null;
        dr = new DataResponse();
        int packetLength = 12 + 10;
        if (reason != null) {
            packetLength = 12 + 11 + reason.getBytes().length;
        }
        packetLength++;
        byte[] mOut = new byte[packetLength];

        for (int i = 0; i < mOut.length; i++) {
            mOut[i] = 0;
        }
        byte[] b = null;

        if (reason != null) {
            b = buildHeader("FP", mOut.length - 12);
        } else {
            b = buildHeader("BP", mOut.length - 12);
        }
        System.arraycopy(b, 0, mOut, 0, b.length);
        b = String.valueOf(code).getBytes();

        System.arraycopy(b, 0, mOut, 12, b.length);

        if (reason != null) {
            mOut[22] = (byte)reason.length();
            System.arraycopy(reason.getBytes(), 0, mOut, 23, reason.getBytes().length);
            b = reason.getBytes();
        }
        mOut[mOut.length - 1] = 23;

        byte ret = write(mOut);

        if (ret != 0) {
            dr.setStatus(ret);
            return dr;
        }
        byte[] data = receive(dr);
        if (dr.getStatus() != 0) {
            return dr;
        }
        dr.parse(data);
        return dr;
    }

    /**
     * Takes effect at the next connect.
     */
    protected static void setUseSsl(boolean flag) {
        ssl = flag;
    }

}
