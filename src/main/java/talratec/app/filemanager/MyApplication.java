package talratec.app.filemanager;

import android.app.Application;
import android.content.Context;

import b.d.a.a.a.b.c;
import b.d.a.b.e_2;
import b.d.a.b.g_2;

public class MyApplication extends Application {
    public static void initImageLoader(Context context) {
        g_2.a_2 config = new g_2.a_2(context);
        config.b(3);
        config.b();
        config.a(new c());
        config.a(50 * 1024 * 1024);
        config.a(b.d.a.b.a.g.LIFO);
        config.c();
        e_2.a().a(config.a());
    }

    @Override
    public void onCreate() {
        // Configured in Application.onCreate, so it runs once per process before any activity
        // starts.
        super.onCreate();
        initImageLoader(getApplicationContext());
    }
}
