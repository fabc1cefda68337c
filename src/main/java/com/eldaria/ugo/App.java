package com.eldaria.ugo;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    // every screen adds itself here, so a logout can close them all
    public List<Activity> activities = new ArrayList<>();
}
