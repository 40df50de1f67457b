/*
 * Fragment that loads the URL from its arguments into a WebView built in code, with no layout
 * file, and with JavaScript enabled.
 */
package sk.cyvilia.vgsk_online.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Shows one page inside the app; links open in the same view.
 */
class WebViewFragment : Fragment() {

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String) = WebViewFragment().apply {
            // The URL goes into the arguments so that it is still there when the system recreates
            // the fragment.
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val webView = WebView(requireContext())
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // The !! fails at once if the fragment was not made by newInstance, because only
        // newInstance puts the URL there.
        webView.loadUrl(requireArguments().getString(ARG_URL)!!)
        return webView
    }
}
