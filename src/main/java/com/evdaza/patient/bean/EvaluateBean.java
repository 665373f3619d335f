/*
 * A flat evaluation record with a float star_level, an int space_id and six String fields.
 */
package com.evdaza.patient.bean;

import java.io.Serializable;

public class EvaluateBean implements Serializable {

    public float star_level;
    public String star_id;
    public String consumer;
    public String impression;
    public String image_url;
    public String video_info;
    public String projects;
    public int space_id;
}
