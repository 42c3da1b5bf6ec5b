/*
 * Callback contract reporting a click, fullscreen request or check-in by position.
 */
package live.com.bike.bikeapp.interfaces

import android.view.View

interface SagListenerAdpter {

    fun onclick(position: Int, flag: Int)

    fun onFullscreen(position: Int, view: View)

    fun onCheckIn(position: Int)



}
