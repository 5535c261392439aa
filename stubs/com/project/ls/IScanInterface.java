/*
 * Stand-in for com.project.ls.IScanInterface, the AIDL interface of the SUNMI hardware scanner
 * service (bound with action "com.sunmi.scanner.IScanInterface"). Neither the device nor its
 * service is here, and the interface's generated code is not served anywhere, so this keeps the
 * shape of AIDL-generated code: IScanInterface with sendKeyEvent, and Stub (a Binder) whose
 * asInterface returns the service's own object when it runs in this process, and otherwise a
 * local implementation that does nothing (there is no scanner to pass key events to).
 */
package com.project.ls;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

public interface IScanInterface extends IInterface {

    /** Passes a key event (the scan key) to the scanner service. */
    void sendKeyEvent(KeyEvent key) throws RemoteException;

    abstract class Stub extends Binder implements IScanInterface {
        private static final String DESCRIPTOR = "com.project.ls.IScanInterface";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The scanner interface behind a service binder; null for a null binder. */
        public static IScanInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IScanInterface) {
                return (IScanInterface) iin;
            }
            return new NoScanner(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Used when no scanner service answers in this process: key events go nowhere. */
        private static final class NoScanner implements IScanInterface {
            private final IBinder remote;

            NoScanner(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void sendKeyEvent(KeyEvent key) throws RemoteException {
                Log.d("IScanInterface", "no scanner service here; key event not sent: " + key);
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
