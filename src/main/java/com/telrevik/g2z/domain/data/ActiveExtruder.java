package com.telrevik.g2z.domain.data;

/**
 * Single shared instance holding the extruder selected by the last T command; it starts at 0, the
 * first extruder.
 */
public class ActiveExtruder {

    private int id = 0;

    private static ActiveExtruder instance = null;

    private ActiveExtruder(){

    }

    public static ActiveExtruder getInstance(){
        if (instance == null)
            instance = new ActiveExtruder();

        return instance;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }
}
