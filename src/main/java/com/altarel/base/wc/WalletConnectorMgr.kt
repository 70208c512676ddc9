/*
 * Drives a WalletConnect v1 login from this app to an installed wallet app and reports the outcome
 * over EventBus as a WalletConnectEvent. One lazily created instance owns a local BridgeServer, a
 * logging OkHttp client, Moshi and a file-backed session store, all built once by init(). Each
 * login method calls init() if needed, then resetSession() for a fresh WCSession, and adds status
 * callbacks. Those callbacks open the wallet on Connected, save the first approved account on
 * Approved, and set the resumeToSign or resumeToShowFailed flags. onResume() later reads the flags
 * to post success or show a failure toast, and sign() sends a personal-sign request over the
 * current session.
 */
package com.altarel.base.wc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.altarel.base.app.AppMgr
import com.altarel.base.log.RLog
import com.altarel.base.pojo.eventbus.WalletConnectEvent
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.wc.impls.FileWCSessionStore
import com.altarel.base.wc.impls.MoshiPayloadAdapter
import com.altarel.base.wc.impls.OkHttpTransport
import com.altarel.base.wc.impls.WCSession
import com.altarel.base.wc.impls.WCSessionStore
import com.altarel.base.widgets.TopToast
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import org.komputing.khex.extensions.toNoPrefixHexString

class WalletConnectorMgr private constructor(){

    /**
     * The holder object creates the single instance the first time instance is read, since a
     * Kotlin object is initialized on first access.
     */
    private object InstanceHolder {
        val INSTANCE = WalletConnectorMgr()
    }
    companion object{
        private const  val TAG = "WalletConnectorMgr"
        @JvmStatic
        val instance: WalletConnectorMgr
            get() = InstanceHolder.INSTANCE

    }

    /**
     * These lateinit fields are set only by init(), except config, which is set by resetSession();
     * reading one earlier throws UninitializedPropertyAccessException, so getPort(), getStorage()
     * and getConfig() depend on those calls having run.
     */
    private lateinit var moshi: Moshi
    private lateinit var storage: WCSessionStore
    private lateinit var client: OkHttpClient
    private lateinit var config: Session.FullyQualifiedConfig
    private var session: Session? = null
    private lateinit var bridgeServer: BridgeServer

    /**
     * inited guards init() so the bridge server and store are built once; resumeToSign marks an
     * approved session waiting for onResume(), and resumeToShowFailed marks a session closed
     * before approval.
     */
    private var inited = false
    private var resumeToSign = false
    private var resumeToShowFailed = false
    /**
     * This is the package that navigateToWallet() opens; each login method overwrites it with its
     * own wallet's package.
     */
    private var walletPackage = "io.metamask"

    fun getPort(): Int { return bridgeServer.port }
    fun getStorage(): WCSessionStore = storage
    fun getSession(): Session? = session
    fun getConfig(): Session.FullyQualifiedConfig = config

    fun init() {
        if(inited) return

        moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY
        client = OkHttpClient.Builder()
            .addInterceptor(logger)
            .build()

        // The bridge listens on the port from BridgeServer.getRandomPort(), and resetSession()
        // points the session config at that port on localhost.
        bridgeServer = BridgeServer(moshi, InetSocketAddress(BridgeServer.getRandomPort())).also { it.start() }

        // The store file lives in the app cache dir; if createNewFile fails, the error is only
        // printed and FileWCSessionStore is still built on the same path.
        val s = File(AppMgr.getInstance().context.cacheDir, "session_store.json")
        if(!s.exists()) {
            try {
                s.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        storage = FileWCSessionStore(s, moshi)
        inited = true
    }

    private val ETHEREUM_CHAIN_ID = 1L

    fun resetSession() {
        // Callbacks of the previous session are dropped first, so its status events no longer
        // reach the flags of the new login.
        session?.clearCallbacks()

        // config for WalletConnect v1
        val keyData = SecureRandom().let { ByteArray(32).also(it::nextBytes) }.toNoPrefixHexString()

        // Each reset makes a new UUID and a new 32-byte random key, written as 64 hex characters,
        // so every call yields a new config and WalletConnect URI.
        config = Session.FullyQualifiedConfig(
            UUID.randomUUID().toString(),
            "http://localhost:${getPort()}",
            keyData,
            "wc",
            1
        )
        // offer() is called as soon as the session is built, before the login methods add their
        // callbacks.
        session = WCSession(
            config = config,
            payloadAdapter = MoshiPayloadAdapter(moshi),
            sessionStore = storage,
            transportBuilder = OkHttpTransport.Builder(client, moshi),
            clientMeta = Session.PeerMeta(
                url = "http://wallet.example",
                name = "Crushe",
                description = "Crushe",
                icons = listOf()
            )).also { it.offer() }

    }

    fun loginViaMetamask(activity: Activity) {
        // Without the wallet app installed, only a toast is shown and no session is created.
        if(!SysUtils.isAppInstalled(activity, "io.metamask")) {
            Toast.makeText(activity, "Please install Metamask", Toast.LENGTH_SHORT).show()
            return
        }

        if (!inited) {
            init()
        }
        walletPackage = "io.metamask"

        // Both flags are cleared so an outcome from an earlier login is not reported by the next
        // onResume().
        this.resumeToSign = false
        this.resumeToShowFailed = false

        bridgeServer.clearCache()
        resetSession()

        session?.addCallback(object : Session.Callback {
            override fun onMethodCall(call: Session.MethodCall) {
            }

            override fun onStatus(status: Session.Status) {
                if (status == Session.Status.Approved) {
                    RLog.d(TAG, "Metamask Approved:")
                    // Only the first approved account is saved, and the flag then tells onResume()
                    // to report success.
                    PrefsUtils.setWallet(instance.session!!.approvedAccounts()!![0])
                    resumeToSign = true
                } else if (status == Session.Status.Closed) {
                    RLog.d(TAG, "Metamask Closed:")
                    // A Closed after Approved is not a failure because resumeToSign is already
                    // true; only a close before approval posts a false event and arms the failure
                    // toast.
                    if (!resumeToSign) {
                        EventBus.getDefault().post(WalletConnectEvent(false))
                        resumeToShowFailed = true
                    }
                } else if (status == Session.Status.Connected) {
                    RLog.d(TAG, "Metamask Connected:")
                    // Once connected, the wallet app is opened with the URI built from the current
                    // config.
                    pullUpMetaMask(activity)
                } else if (status == Session.Status.Disconnected) {
                    RLog.d(TAG, "Metamask Disconnected:")
                } else if (status is Session.Status.Error) {
                    RLog.d(TAG, "Metamask Error:" + status.throwable.localizedMessage)
                }
            }
        })
    }

    fun loginViaTrustWallet(activity: Activity) {
        if(!SysUtils.isAppInstalled(activity, "com.wallet.crypto.trustapp")) {
            Toast.makeText(activity, "Please install TrustWallet", Toast.LENGTH_SHORT).show()
            return
        }

        if(!inited) {
            init()
        }
        walletPackage = "com.wallet.crypto.trustapp"

        this.resumeToSign = false
        this.resumeToShowFailed = false

        bridgeServer.clearCache()
        resetSession()

        session?.addCallback(object : Session.Callback {
            override fun onMethodCall(call: Session.MethodCall) {
                Log.d(TAG, "onMethodCall:" + call.toString())
            }

            override fun onStatus(status: Session.Status) {
                Log.d(TAG, "TRUST onStatus:" + status)
                if(status == Session.Status.Approved) {
                    RLog.d(TAG, "TRUST Approved:")
                    resumeToSign = true

                    val addr = instance.session!!.approvedAccounts()!![0]
                    PrefsUtils.setWallet(addr)
                    Log.d(TAG, "addr:" + addr)
                } else if(status == Session.Status.Closed) {
                    Log.d(TAG, "TRUST Closed:")
                    // Unlike the other login path, a close before approval here only arms the
                    // failure toast and posts no false event.
                    if(!resumeToSign) {
                        resumeToShowFailed = true
                    }
                } else if (status == Session.Status.Connected) {
                    Log.d(TAG, "TRUST Connected:")
                    pullUpTrustWallet(activity)
                } else if (status == Session.Status.Disconnected) {
                    Log.d(TAG, "TRUST Disconnected:")
                } else if (status is Session.Status.Error) {
                    Log.d(TAG, "TRUST Error:" + status.throwable.localizedMessage)
                }
            }
        })
    }

    private fun pullUpMetaMask(activity: Activity) {
        // If no activity can handle the intent, startActivity throws and nullOnThrow swallows it,
        // so nothing opens and no error reaches the caller.
        nullOnThrow {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val requestString = instance.config.toWCUri()
            // the session key is left out of the log
            RLog.d("aaaaaa", "requestString ${requestString.substringBefore("key=")}")
            intent.data = Uri.parse(requestString)
            intent.setPackage("io.metamask")
            activity.startActivity(intent)
        }
    }

    private fun pullUpTrustWallet(activity: Activity) {
        nullOnThrow {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val requestString = instance.config.toWCUri()
            // substringBefore returns the whole string when it has no key= part, so in that case
            // the log holds the full URI.
            Log.d(TAG, "requestString ${requestString.substringBefore("key=")}")
            intent.data = Uri.parse(requestString)
            intent.setPackage("com.wallet.crypto.trustapp")
            activity.startActivity(intent)
        }
    }

    private fun pullUpCoinbaseWallet(activity: Activity) {
        nullOnThrow {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val requestString = instance.config.toWCUri()
            Log.d(TAG, "requestString ${requestString.substringBefore("key=")}")
            intent.data = Uri.parse(requestString)
            intent.setPackage("org.toshi")
            activity.startActivity(intent)
        }
    }

    fun sign(message: String, addr: String, activity: Activity) {
        // The timestamp serves as the request id; a response is acted on only when its id matches,
        // it has no error and its result is non-null.
        val id = System.currentTimeMillis()

        // This needs a session from a login; with none, the !! throws NullPointerException.
        instance.session!!.performMethodCall(Session.MethodCall.PersonalSignMessage(id, message, addr)) {
            if (it.id == id && it.error == null && it.result != null) {
                val v = it.result.toString()
                EventBus.getDefault().post(WalletConnectEvent(true))
            }
        }

        // The wallet is opened right after the request is sent, not after the response arrives.
        navigateToWallet(activity)
    }

    private fun navigateToWallet(activity: Activity) {
        // Opens the bare wc: scheme in the package set by the last login, or in the default value
        // of walletPackage if no login ran.
        val metamaskIntent = Intent(Intent.ACTION_VIEW)
        metamaskIntent.data = Uri.parse("wc:")
        metamaskIntent.setPackage(walletPackage)
        activity.startActivity(metamaskIntent)
    }

    fun onResume(activity: Activity) {
        // The check runs 300 ms after it is posted on the window's decor view, which gives status
        // callbacks that arrive in the meantime time to set the flags.
        activity.window.decorView.postDelayed({
            // Failure wins: the flag is cleared so the toast shows once, and success is not
            // checked on this pass.
            if (resumeToShowFailed) {
                resumeToShowFailed = false
                TopToast.show(activity, "Failed to connect.")
                return@postDelayed
            }

            val addr = PrefsUtils.getWallet()
            Log.d(TAG, "onResume  " + activity.javaClass.simpleName +
                " resumeToShowFailed? " + resumeToShowFailed + " wallet? " + addr + " resumeToSign " + resumeToSign)

            // Without a saved wallet address nothing is reported, even if resumeToSign is set.
            if(TextUtils.isEmpty(addr)) {
                return@postDelayed
            }

            // resumeToSign is cleared and the session callbacks are removed, so one approval posts
            // one success event here.
            if(resumeToSign) {
                resumeToSign = false
                instance.session!!.clearCallbacks()
                EventBus.getDefault().post(WalletConnectEvent(true))
            }
        }, 300)
    }
}
