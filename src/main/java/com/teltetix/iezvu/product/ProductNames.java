package com.teltetix.iezvu.product;

import java.util.HashMap;

public class ProductNames {

    public static String ezcastKey = "ezcast";
    public static String chromecastKey = "chromecast";
    public static String demoKey = "demo";
    public static String ezcastProKey = "ezcastpro";
    public static String offlineKey = "offline";
    public static String androidKey = "android";
    public static String musicKey = "music";
    public static String carKey = "car";
    public static String liteKey = "lite";
    public static String tvKey = "tv";
    public static String boxKey = "box";
    public static String dongleKey = "dongle";
    public static String projectorKey = "projector";
    public static String wireKey = "wire";


    public static String ezcastValue = "ezcast";
    public static String chromecastValue = "chromecast";
    public static String demoValue = "demo";
    public static String ezcastProValue = "ezcastpro";
    public static String offlineValue = "offline";
    public static String androidValue = "android";
    public static String ezcastMusic = "ezcastmusic";
    public static String ezcastCar = "ezcastcar";
    public static String ezcastLite = "ezcastlite";
    public static String ezcastProTv = "ezcastpro";
    public static String ezcastProBox = "ezcastpro";
    public static String ezcastProDongle = "ezcastpro";
    public static String ezcastProProjector = "ezcastpro";
    public static String ezcastWire = "ezcastwire";


    public static final HashMap<String, String> productMap;

    static {
        HashMap<String, String> map = new HashMap<>();
        map.put(ezcastKey, ezcastValue);
        map.put(chromecastKey, chromecastValue);
        map.put(demoKey, demoValue);
        map.put(ezcastProKey, ezcastProValue);
        map.put(offlineKey, offlineValue);
        map.put(androidKey, androidValue);
        map.put(musicKey, ezcastMusic);
        map.put(carKey, ezcastCar);
        map.put(liteKey, ezcastLite);
        map.put(tvKey, ezcastProTv);
        map.put(boxKey, ezcastProBox);
        map.put(dongleKey, ezcastProDongle);
        map.put(projectorKey, ezcastProProjector);
        map.put(wireKey, ezcastWire);
        productMap = map;
    }
}
