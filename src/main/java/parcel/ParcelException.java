package parcel;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {

    /**
     * Add the position and size of the parcel to the exception message.
     *
     * @param msg    The exception message.
     * @param source The parcel whose position and size will be inserted into the exception
     *               message.
     */
    public ParcelException(String msg, Parcel source) {
        // The read position is taken when the exception is built; e.g. "Bad tag." becomes "Bad
        // tag. Parcel: pos=12 size=40".
        super(msg + " Parcel: pos=" + source.dataPosition() + " size=" + source.dataSize());
    }

    public ParcelException() {
    }

    public ParcelException(String msg) {
        super(msg);
    }

    public ParcelException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParcelException(Throwable cause) {
        super(cause);
    }
}
