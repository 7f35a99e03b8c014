/*
 * Binder-exposed certificate holder whose hash is Arrays.hashCode of exactly 25 bytes given at
 * construction, while subclasses supply the full certificate bytes. onTransact answers code 1 with
 * those bytes wrapped as a binder and code 2 with the stored hash. equals compares hashes first
 * and compares the full byte arrays only when the hashes match.
 */
package app.services;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import binder.BinderStub;
import binder.ParcelConstants;
import common.CertificateHandle;
import wrap.WrappedValue;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BinderStub implements CertificateHandle {

    public final int hash;

    public CertificateData(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData");
        // Any length other than 25 throws, so hash is always computed over 25 bytes.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(bytes);
    }

    public static byte[] getIsoBytes(String str) {
        try {
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so a string of length n gives n
            // bytes. Every Java platform supports this charset, so the catch is not reached in
            // practice.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Unknown codes return false. Handled codes write the no-exception header before their
        // payload.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(this.hash);
        } else {
            WrappedValue wrapped = new WrappedValue(getCertificateBytes());
            reply.writeNoException();
            int value = ParcelConstants.value;
            reply.writeStrongBinder(wrapped);
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof CertificateHandle)) {
            try {
                // Lets the RemoteException handler compile
                if (false) {
                    throw (RemoteException) null;
                }
                CertificateData other = (CertificateData) obj;
                if (other.hash != this.hash) {
                    return false;
                }
                byte[] otherBytes = other.getCertificateBytes();
                byte[] bytes = (byte[]) new WrappedValue(otherBytes).value;
                return Arrays.equals(getCertificateBytes(), bytes);
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public abstract byte[] getCertificateBytes();
}
