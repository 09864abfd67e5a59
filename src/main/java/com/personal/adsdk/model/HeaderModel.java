package com.personal.adsdk.model;

/** An image of the header slot, handed to Glide as its model. */
public class HeaderModel {
}
