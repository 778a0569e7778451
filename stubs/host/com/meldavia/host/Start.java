package com.meldavia.host;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (host side): opens the app the way a phone does, under Robolectric, with three sensor
 * stand-ins in range and Bluetooth off, for start.seconds seconds of real time (default 10), then
 * prints the screen it reached and draws it into target/start.png. Run it with
 * {@code mvn -B test -Dtest=Start}. It supplies nothing that the app itself holds: the app starts
 * as newly installed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    private static Tx0Sensor sensor(String mac, float temperature, int humidity, int pressure) {
        Tx0Sensor sensor = new Tx0Sensor(mac);
        sensor.temperature = temperature;
        sensor.humidity = humidity;
        sensor.pressure = pressure;
        return sensor;
    }

    @Test
    public void start() throws IOException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Phone phone = new Phone(Phone::realTime);
        phone.sensors.add(sensor("C0:FF:EE:00:00:01", 22.4f, 48, 1012));
        phone.sensors.add(sensor("C0:FF:EE:00:00:02", 19.8f, 55, 1009));
        phone.sensors.add(sensor("C0:FF:EE:00:00:03", -3.5f, 81, 1011));
        phone.launch();
        phone.run(Long.getLong("start.seconds", 10L) * 1000);

        Activity screen = phone.current();
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : phone.texts()) {
            System.out.println("  " + text);
        }
        File png = phone.screenshot(new File("target/start.png"));
        System.out.println("Drawn into " + png.getAbsolutePath());
    }
}
