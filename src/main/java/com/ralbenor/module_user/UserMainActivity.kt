/*
 * Screen with two buttons. One opens address management; the other shows an address-selection
 * dialog built by the router. Both check login first. onCreate must inflate the binding before
 * init() sets up the click listeners.
 */
package com.ralbenor.module_user

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ralbenor.module_user.databinding.UserActivityMainBinding
import com.ralbenor.module_user.view.UserAddressManagementActivity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.LoginManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class UserMainActivity : Base2Activity() {
    private lateinit var binding: UserActivityMainBinding

    fun init() {
        binding.btnAddress.setOnClickListener {
            // Logged-out users get a login dialog instead of the address screen.
            if (isLogin()) {
                startActivityIfResolvable(
                    Intent(this, UserAddressManagementActivity::class.java)
                )
            } else {
                LoginManager.getInstance().loginDialog(this)
            }
        }
        binding.btnSelect.setOnClickListener {
            // Unlike btnAddress, this button does nothing at all when the user is not logged in.
            if (isLogin()) {
                // The route result is cast to DialogFragment; it opens with deletion disabled and
                // an empty default address id.
                var dialog = ZLJRouter.getInstance()
                    .build("/address/selAddressDialog").withBoolean("user_module_can_delete", false)
                    .withString("user_module_def_address_id", "")
                    .navigateFrom(
                        this
                    ) as DialogFragment
                dialog.show(getSupportFragmentManager(), "select_address")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come after the binding is assigned, because init() reads it.
        init()
    }
}
