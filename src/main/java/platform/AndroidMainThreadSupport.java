package platform;

import B2.c_2;
import B2.f_2;
import B2.h_2;
import B2.l_2;

import android.os.Looper;

public class AndroidMainThreadSupport implements h_2 {

    /**
     * True only when called on the thread that owns the main looper.
     */
    @Override
    public boolean a() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public l_2 b(c_2 eventBus) {
        return new f_2(eventBus, Looper.getMainLooper(), 10);
    }
}
