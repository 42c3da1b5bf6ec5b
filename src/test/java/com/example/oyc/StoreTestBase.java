package com.example.oyc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.oyc.app.AppController;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.utils.Const;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.StoreServer;

/**
 * Starts the store replacement once per run, points the store address setting at it, and gives
 * the tests a way to wait for the app's network answers on Robolectric's paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTestBase {

    @Before
    public void startStore() throws Exception {
        if (System.getProperty(AppController.STORE_URL_PROPERTY) == null) {
            StoreServer store = StoreServer.start(0);
            System.setProperty(AppController.STORE_URL_PROPERTY, "http://127.0.0.1:" + store.port());
        }
        // Homeactivity fills this before any screen with a drawer can open.
        if (Homeactivity.category == null) {
            Homeactivity.category = new ArrayList<>();
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void loginAs(String phone) {
        Prepranse_Store.save("phone", phone, RuntimeEnvironment.getApplication());
        Prepranse_Store.save("userid", phone, RuntimeEnvironment.getApplication());
        Prepranse_Store.save("mainstore", phone, RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the list shows at least count rows, then gives the row at position. */
    static View row(final RecyclerView list, final int count, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (!screen.getName().equals(intent.getComponent().getClassName())) fail("started " + intent.getComponent());
        return intent;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Every shown text (and field hint) of a screen, in layout order. */
    static String screenText(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            out.append(textView.getText().length() > 0 ? textView.getText() : "" + textView.getHint()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(screenText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Sets the user's cart count of one size, as the product screen does. */
    static void addToCart(String user, String mykey, String sizeId, int count) throws Exception {
        String stock = "[{\"id\":\"" + sizeId + "\",\"value\":\"" + count + "\"}]";
        store(Const.URL_ADD_PRODUCT + "&userid=" + user + "&mykey=" + mykey + "&stock=" + URLEncoder.encode(stock, "UTF-8"));
    }

    interface Steps { void run() throws Exception; }

    /** Runs steps with the store address setting at origin, then points it back at the store replacement. */
    static void withStoreAt(String origin, Steps steps) throws Exception {
        String store = System.getProperty(AppController.STORE_URL_PROPERTY);
        System.setProperty(AppController.STORE_URL_PROPERTY, origin);
        try {
            steps.run();
        } finally {
            System.setProperty(AppController.STORE_URL_PROPERTY, store);
        }
    }

    /** A server on 127.0.0.1 that answers every request with HTTP 500; once stopped, its port refuses. */
    static HttpServer brokenStore() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        return server;
    }

    static String origin(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A request of the store replacement's, as the app's code would name it. */
    static String store(String url) throws Exception {
        try (InputStream in = new URL(AppController.storeUrl(url)).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
