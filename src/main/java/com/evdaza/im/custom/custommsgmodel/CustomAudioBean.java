/*
 * Plain bean for a voice message payload whose field names match the JSON keys. The initializers
 * act as defaults and stay in place for any key the parsed JSON lacks.
 */
package com.evdaza.im.custom.custommsgmodel;

import java.io.Serializable;

public class CustomAudioBean implements Serializable {

    /**
     * tpl_type : 4
     * duration : 3
     * translate :
     * extend : {}
     */

    private int tpl_type = 4;
    private int duration = 3;
    private String translate ;
    private String audio_url = "http://img.media-cdn.example/44fabe4e32ae5e975d60157c230ee0a2.mp3" ;
    /**
     * ExtendBean declares no fields, so whatever the extend object holds is dropped on parse.
     */
    private ExtendBean extend;

    public int getTpl_type() {
        return tpl_type;
    }

    public void setTpl_type(int tpl_type) {
        this.tpl_type = tpl_type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {
    }
}
