package com.quasania.talkativeface.activities

import androidx.appcompat.app.AppCompatActivity

import com.rallato.pictalking.faceaianimator.R

/**
 * The main screen after the splash: the navigation host of activity_swiper starts on MainFragment,
 * the pager of the demo, the camera and the downloads.
 */
class SwiperActivity : AppCompatActivity(R.layout.activity_swiper)
