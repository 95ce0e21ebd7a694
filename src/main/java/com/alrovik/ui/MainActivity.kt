package com.alrovik.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.alrovik.R

/**
 * The launcher activity: hosts the navigation graph, which starts on Welcome. A link of the app's
 * scheme (its manifest's filter) opens the deep-link screen with that URL.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val link = intent.data
        if (savedInstanceState == null && intent.action == Intent.ACTION_VIEW && link != null) {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.deepLink, bundleOf("url" to link.toString()))
        }
    }
}
