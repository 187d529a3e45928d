/*
 * Renders the sign-in tabs and the email-linking panel as Compose UI. LoginSection keeps the
 * chosen tab in saveable state and swaps the body below its chips. MobileLogin and
 * LinkEmailSection keep their inputs and busy and error flags in remembered MutableState objects.
 * They pass those objects to action classes or to the suspend helpers, which write results back
 * into them and so trigger recomposition.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.Panel
import kotlinx.coroutines.launch

/**
 * Requests a code for the current email through vm.call. Only on success is sent set to true,
 * which makes LinkEmailSection swap the send button for the code field. An ApiException's message
 * goes to err, with a fixed fallback when the message is null. Other exception types are not
 * caught here. busy is reset in finally on every outcome.
 */
private suspend fun sendLinkCode(vm: AppViewModel, email: MutableState<String>, sent: MutableState<Boolean>, msg: MutableState<String>, err: MutableState<String>, busy: MutableState<Boolean>) {
    try {
        vm.call(LinkEmailSendCall(vm, email))
        sent.value = true
        msg.value = "कोड भेज दिया गया है।"
    } catch (e: ApiException) {
        err.value = e.message ?: "कोड नहीं भेजा जा सका"
    } finally {
        busy.value = false
    }
}

/**
 * Sends the email and typed code, then passes the returned value to vm.profileUpdated. On success
 * it resets sent and code, so the panel returns to its send state with a success msg. On an
 * ApiException, sent and the typed code stay as they were, so the user can correct and retry.
 */
private suspend fun verifyLinkEmail(vm: AppViewModel, email: MutableState<String>, code: MutableState<String>, sent: MutableState<Boolean>, msg: MutableState<String>, err: MutableState<String>, busy: MutableState<Boolean>) {
    try {
        val s = vm.call { vm.api.linkEmailVerify(email.value, code.value) }
        vm.profileUpdated(s)
        sent.value = false; code.value = ""; msg.value = "ईमेल जुड़ गया।"
    } catch (e: ApiException) {
        err.value = e.message ?: "कोड गलत है"
    } finally {
        busy.value = false
    }
}

/**
 * tab uses rememberSaveable, so it survives activity recreation, unlike the field states in
 * MobileLogin. A tab value other than the three handled names renders nothing below the chips.
 */
@Composable
fun LoginSection(vm: AppViewModel, otp: Boolean, districts: List<String>) {
    // Selected tab: "login", "register" or "otp"
    var tab by rememberSaveable { mutableStateOf("login") }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        Chip("लॉगिन", tab == "login", { tab = "login" })
        Chip("रजिस्टर", tab == "register", { tab = "register" })
        // The chip that selects the OTP tab is shown only when otp is true.
        if (otp) Chip("ईमेल OTP", tab == "otp", { tab = "otp" })
    }
    Spacer(Modifier.height(10.dp))
    when (tab) {
        "login" -> MobileLogin(vm)
        "register" -> RegisterSection(vm, districts)
        "otp" -> EmailOtpSection(vm, districts)
    }
}

/**
 * Field state uses plain remember, so typed values are lost when the activity is recreated.
 * MobileLoginAction receives the same scope and state objects, so any change it makes to busy or
 * err shows here on recomposition.
 */
@Composable
fun MobileLogin(vm: AppViewModel) {
    val scope = rememberCoroutineScope()
    val mobile = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }
    val err = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    Text("मोबाइल नंबर *", fontWeight = FontWeight.Bold, fontSize = 12.sp, color = LocalColors.current.muted)
    // Example for the filter below: pasting "98-7654 32100" keeps 11 digits, and take(10) leaves
    // "9876543210".
    Spacer(Modifier.height(4.dp))
    // Keep only digits, at most 10
    OutlinedTextField(value = mobile.value, onValueChange = { mobile.value = it.filter { c -> c.isDigit() }.take(10) }, singleLine = true, modifier = Modifier.fillMaxWidth())
    Spacer(Modifier.height(10.dp))
    Text("पासवर्ड *", fontWeight = FontWeight.Bold, fontSize = 12.sp, color = LocalColors.current.muted)
    Spacer(Modifier.height(4.dp))
    OutlinedTextField(value = pass.value, onValueChange = { pass.value = it }, singleLine = true, visualTransformation = PasswordVisualTransformation(), modifier = Modifier.fillMaxWidth())
    Spacer(Modifier.height(10.dp))
    // Both the label and enabled follow busy, so the button ignores taps while a login is in
    // flight.
    Btn(if (busy.value) "लॉगिन…" else "लॉगिन", MobileLoginAction(scope, busy, err, vm, mobile, pass), enabled = !busy.value, full = true)
    if (err.value.isNotEmpty()) { Spacer(Modifier.height(6.dp)); Notice(err.value, tone = "bad") }
}

/**
 * The flow is driven by sent. When false, only the send button shows. When true, the code field,
 * verify and resend buttons show.
 */
@Composable
fun LinkEmailSection(vm: AppViewModel) {
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val email = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    val code = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    val sent = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    val msg = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    val err = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    val busy = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    Panel {
        Text("📧 ईमेल जोड़ें", fontWeight = FontWeight.ExtraBold, fontSize = 15.sp)
        Spacer(Modifier.height(2.dp))
        Text("ईमेल जोड़ने पर लॉगिन और पासवर्ड रीसेट दोनों काम करेंगे।", fontSize = 12.sp, color = LocalColors.current.muted, lineHeight = 17.sp)
        Spacer(Modifier.height(10.dp))
        Text("ईमेल *", fontWeight = FontWeight.Bold, fontSize = 12.sp, color = LocalColors.current.muted)
        Spacer(Modifier.height(4.dp))
        OutlinedTextField(value = email.value, onValueChange = LinkEmailChange(email), singleLine = true, placeholder = { Text("name@mail.example") }, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(10.dp))
        if (sent.value) {
            Text("एक 6-अंकीय कोड भेजा गया", fontWeight = FontWeight.SemiBold, fontSize = 12.sp, color = LocalColors.current.muted)
            Spacer(Modifier.height(4.dp))
            // Wide letter spacing spreads out the typed code characters.
            OutlinedTextField(value = code.value, onValueChange = LinkCodeChange(code), singleLine = true, placeholder = { Text("------") }, textStyle = androidx.compose.ui.text.TextStyle(letterSpacing = 6.sp), modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(10.dp))
            // busy is set and err is cleared before launch, so the button disables on the same tap
            // and a stale error disappears at once.
            Btn(if (busy.value) "सत्यापन…" else "ईमेल सत्यापित करें", { busy.value = true; err.value = ""; scope.launch { verifyLinkEmail(vm, email, code, sent, msg, err, busy) } }, enabled = !busy.value, full = true)
            Spacer(Modifier.height(8.dp))
            // Resend only returns to the send state and clears the code. No request is made until
            // the send button is pressed again.
            Btn("कोड नहीं आया? फिर भेजें", { sent.value = false; code.value = "" }, kind = "ghost", small = true)
        } else {
            // Same order as verify. sendLinkCode resets busy in its finally block.
            Btn(if (busy.value) "भेज रहे हैं…" else "कोड भेजें", { busy.value = true; err.value = ""; scope.launch { sendLinkCode(vm, email, sent, msg, err, busy) } }, enabled = !busy.value, full = true)
        }
        // No handler here clears msg, so an earlier success text can show alongside a later error.
        if (msg.value.isNotEmpty()) { Spacer(Modifier.height(6.dp)); Text(msg.value, fontSize = 12.sp, color = LocalColors.current.brand, fontWeight = FontWeight.Bold) }
        if (err.value.isNotEmpty()) { Spacer(Modifier.height(6.dp)); Notice(err.value, tone = "bad") }
    }
}
