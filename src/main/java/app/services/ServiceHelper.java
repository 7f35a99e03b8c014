/*
 * Multi-purpose helper whose behaviour in several interface methods is chosen by an integer kind:
 * it acts as a ViewModel factory, a value provider, a preference summary provider and a string
 * form. Static members add a singleton set on first init, emoji-aware deletion around an editor's
 * cursor, and package signature checks. These checks build a certificate from a package's single
 * signature and look it up in allow-lists.
 */
package app.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.FactoryDefaults;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import bounds.Bound;

import com.jalsaza.counter.R;

import common.Checks;

import java.util.Objects;

import kotlin.reflect.KClass;

import model.CodeEntry;

import provision.InstanceProvider;

import strategy.Strategy;

import supply.ValueProvider;

import values.IntValue;

import viewmodel.DefaultViewModel;

public class ServiceHelper implements InstanceProvider, ValueProvider, ViewModelProvider.Factory, Strategy {
    public static ServiceHelper sFallbackInstance;
    public static ServiceHelper sInstance;
    /**
     * Selects the branch taken in create, get and toString; kind 16 is set only by the two-Bound
     * constructor.
     */
    public final int kind;

    public ServiceHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Creates the singleton on the first call only. The class lock stops concurrent callers from
     * initializing twice, and context initialization runs before sInstance is published.
     */
    public static void init(Context context) {
        Checks.check(context);
        synchronized (ServiceHelper.class) {
            if (sInstance == null) {
                ContextInitializer.initialize(context);
                ServiceHelper serviceHelper = new ServiceHelper(0);
                context.getApplicationContext();
                sInstance = serviceHelper;
            }
        }
    }

    /**
     * Deletes around a collapsed cursor only when the range touches at least one EmojiSpan.
     * Otherwise it returns false and leaves the text unchanged. A missing editor or selection,
     * negative lengths or a non-empty selection also return false.
     */
    public static boolean deleteSurroundingText(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }
        if (selectionStart != selectionEnd) {
            return false;
        }
        int rangeEnd;
        // With inCodePoints, lengths count code points, so a surrogate pair counts as one. For
        // example, with the cursor at 5 and a pair at indexes 3 and 4, beforeLength 1 moves the
        // start to 3.
        if (inCodePoints) {
            // Walk back by code points; a broken surrogate pair yields -1
            int remainingBefore = Math.max(beforeLength, 0);
            int length = editable.length();
            boolean pendingLowSurrogate = false;
            if (selectionStart < 0 || length < selectionStart || remainingBefore < 0) {
                selectionStart = -1;
            } else {
                while (remainingBefore != 0) {
                    selectionStart--;
                    if (selectionStart < 0) {
                        // Running past the start counts as reaching index 0, unless a low
                        // surrogate is still waiting for its high half.
                        selectionStart = pendingLowSurrogate ? -1 : 0;
                        break;
                    }
                    char before = editable.charAt(selectionStart);
                    if (pendingLowSurrogate) {
                        if (!Character.isHighSurrogate(before)) {
                            selectionStart = -1;
                            break;
                        }
                        remainingBefore--;
                        pendingLowSurrogate = false;
                    } else if (!Character.isSurrogate(before)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(before)) {
                        selectionStart = -1;
                        break;
                    } else {
                        // A low surrogate is not counted alone; the next char back must be its
                        // high half.
                        pendingLowSurrogate = true;
                    }
                }
            }
            // Walk forward by code points; a broken surrogate pair yields -1
            int remainingAfter = Math.max(afterLength, 0);
            length = editable.length();
            boolean pendingHighSurrogate = false;
            if (selectionEnd < 0 || length < selectionEnd || remainingAfter < 0) {
                rangeEnd = -1;
            } else {
                while (true) {
                    if (remainingAfter == 0) {
                        rangeEnd = selectionEnd;
                        break;
                    }
                    // Reaching the end clamps to length, unless a high surrogate is still waiting
                    // for its low half.
                    if (selectionEnd >= length) {
                        rangeEnd = pendingHighSurrogate ? -1 : length;
                        break;
                    }
                    char after = editable.charAt(selectionEnd);
                    if (pendingHighSurrogate) {
                        if (!Character.isLowSurrogate(after)) {
                            rangeEnd = -1;
                            break;
                        }
                        remainingAfter--;
                        selectionEnd++;
                        pendingHighSurrogate = false;
                    } else if (!Character.isSurrogate(after)) {
                        remainingAfter--;
                        selectionEnd++;
                    } else if (Character.isLowSurrogate(after)) {
                        rangeEnd = -1;
                        break;
                    } else {
                        // The high half advances the index without counting; the count drops only
                        // when its low half follows.
                        selectionEnd++;
                        pendingHighSurrogate = true;
                    }
                }
            }
            if (selectionStart == -1 || rangeEnd == -1) {
                return false;
            }
        } else {
            // Char mode clamps instead of failing. With the cursor at 2 in a 10-char text,
            // beforeLength 5 gives start 0 and afterLength 20 gives end 10.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
        }
        EmojiSpan[] spans = editable.getSpans(selectionStart, rangeEnd, EmojiSpan.class);
        // With no EmojiSpan in range nothing is deleted here.
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // Each span found widens the range to cover it whole, so an emoji that is only partly
        // reached is deleted entirely; for example, range 4 to 5 over a span from 3 to 5 becomes 3
        // to 5.
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            selectionStart = Math.min(spanStart, selectionStart);
            rangeEnd = Math.max(spanEnd, rangeEnd);
        }
        int deleteStart = Math.max(selectionStart, 0);
        int deleteEnd = Math.min(rangeEnd, editable.length());
        // The batch edit groups the deletion into a single edit for the input connection.
        inputConnection.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        inputConnection.endBatchEdit();
        return true;
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // A null or empty entry shows the not_set string instead.
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.mContext.getString(R.string.not_set) : listPreference.getEntry();
    }

    @Override
    public ViewModel create(Class cls) {
        // Kind 10 throws, since its message allows only the CreationExtras overload; every other
        // kind returns a new DefaultViewModel.
        switch (this.kind) {
            case 10:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            default:
                return new DefaultViewModel();
        }
    }

    /**
     * Kind 10 returns a SavedStateHandlesVM. The others ignore the args and defer to create(Class).
     */
    @Override
    public ViewModel create(Class cls, CreationExtras creationArgs) {
        switch (this.kind) {
            case 10:
                return new SavedStateHandlesVM();
            default:
                return create(cls);
        }
    }

    @Override
    public Object get() {
        // Kind 3 returns a fixed string; every other kind returns a new IntValue holding 1.
        switch (this.kind) {
            case 3:
                return "com.google.android.datatransport.events";
            default:
                return new IntValue(1);
        }
    }

    /**
     * Sets kind 16 and rejects a null bound with NullPointerException.
     */
    public ServiceHelper(Bound first, Bound second) {
        this.kind = 16;
        Objects.requireNonNull(first);
        Objects.requireNonNull(second);
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // An unknown package name throws NameNotFoundException, which passes on to the caller.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * Always defers to FactoryDefaults, whatever the kind.
     */
    @Override
    public ViewModel create(KClass classToken, CreationExtras creationArgs) {
        return FactoryDefaults.create(this, classToken, creationArgs);
    }

    public boolean isBlank(CharSequence charSequence) {
        return false;
    }

    public boolean isEnabled(Object obj) {
        // Callers must pass a CodeEntry; any other object throws ClassCastException.
        return ((CodeEntry) obj).enabled;
    }

    public int getCode(Object obj) {
        return ((CodeEntry) obj).code;
    }

    @Override
    public String toString() {
        // Kind 17 prints as <NULL>; every other kind uses Object's default form.
        switch (this.kind) {
            case 17:
                return "<NULL>";
            default:
                return super.toString();
        }
    }

    public static final CertificateData matchSignature(PackageInfo packageInfo, CertificateData... certificates) {
        Signature[] signatures = packageInfo.signatures;
        // A package with no signature array matches nothing.
        if (signatures == null) {
            return null;
        }
        // Only a package with exactly one signature goes on to be compared; any other count
        // returns null.
        if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        // The single signature is wrapped as a SignatureCertificate, so each candidate's equals
        // compares hashes first and then bytes.
        SignatureCertificate signatureCertificate = new SignatureCertificate(packageInfo.signatures[0].toByteArray());
        // Candidates are tried in order and the first equal one is returned, so duplicates resolve
        // to the earliest entry.
        for (int i = 0; i < certificates.length; i++) {
            if (certificates[i].equals(signatureCertificate)) {
                return certificates[i];
            }
        }
        return null;
    }

    /**
     * Play Store and Play services packages that are not system apps only match the first allowed certificate.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        boolean matchAll;
        // A null package sets matchAll, but the check below returns false for it anyway.
        if (packageInfo == null) {
            matchAll = true;
        } else {
            if (!"com.android.vending".equals(packageInfo.packageName) && !"com.google.android.gms".equals(packageInfo.packageName)) {
                matchAll = true;
            } else {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // For the two listed packages, matchAll holds only when applicationInfo exists and
                // shares a bit with mask 129.
                matchAll = (applicationInfo == null || (applicationInfo.flags & 129) == 0) ? false : true;
            }
        }
        if (packageInfo == null || packageInfo.signatures == null) {
            return false;
        }
        // With matchAll the whole allowlist is searched; otherwise only its first entry can match.
        if (matchAll) {
            return matchSignature(packageInfo, SignatureLists.allowlist) != null;
        } else {
            return matchSignature(packageInfo, SignatureLists.allowlist[0]) != null;
        }
    }
}
