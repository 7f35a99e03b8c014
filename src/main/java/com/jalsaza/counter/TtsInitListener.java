/*
 * Sets the text-to-speech language after a SensorService's engine finishes initializing. Any
 * status other than TextToSpeech.ERROR counts as success, and the device's first configured locale
 * decides the voice language.
 */
package com.jalsaza.counter;

import android.speech.tts.TextToSpeech;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SensorService sensorService;

    public TtsInitListener(SensorService sensorService) {
        this.sensorService = sensorService;
    }

    @Override
    public final void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            // speak German on German devices, English otherwise
            String language = ConfigurationCompat.getLocales(this.sensorService.getResources().getConfiguration()).localeList.get(0).getLanguage();
            Locale locale = null;
            if (language.equals("de")) {
                locale = Locale.GERMAN;
            } else {
                locale = Locale.ENGLISH;
            }
            this.sensorService.tts.setLanguage(locale);
        }
    }
}
