/*
 * Builds the account screen as a lazy page from two view-model values, the server status and the
 * logged-in student. With a student it shows profile, sync, password change, email linking when
 * the student has no email, and two logout buttons. Without one it shows a login item only when
 * the status says the feature is enabled. Each form section keeps its own remembered field,
 * message, error and busy states and hands them to action objects that run on a composition-scoped
 * coroutine scope. Messages then shows the resulting notices under the form.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.AppTextField
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

@Composable
fun AccountScreen(vm: AppViewModel, c: Content) {
    // Copied into locals so the null checks below smart-cast, letting st.enabled be read without a
    // second null check.
    val st = vm.status
    val s = vm.student
    Page {
        item(content = accountHeadingItem)
        // Depends only on status being null, so it can appear together with the student items.
        if (st == null) item { ServerStatusItem(vm) }
        // A logged-in student takes priority, so login and disabled items never show then,
        // whatever the status.
        if (s != null) {
            item { ProfileItem(vm) }
            item {
                Panel {
                    Txt("🔄 प्रगति सिंक", size = 15.sp, weight = FontWeight.Bold)
                    // Skipped while the sync text is empty, so the panel has no blank line before
                    // the first sync.
                    if (vm.syncText.isNotEmpty()) Muted(vm.syncText)
                    Spacer(Modifier.height(8.dp))
                    Btn("अभी सिंक करें", ProfileSyncAction(vm), kind = "outline", full = true)
                }
            }
            item { PasswordSection(vm) }
            // Email linking is offered only while hasEmail is false.
            if (!s.hasEmail) item { LinkEmailSection(vm) }
            item {
                ChipRow {
                    // The Boolean picks the scope: false for this device only, true for every
                    // device, matching the two labels.
                    Btn("लॉगआउट (यह डिवाइस)", { vm.logout(false) }, kind = "outline")
                    Btn("सभी डिवाइस से लॉगआउट", { vm.logout(true) }, kind = "bad")
                }
            }
        } else if (st != null) {
            // Reached only with no student and a loaded status; enabled chooses between the login
            // form and the disabled notice.
            if (st.enabled) item { LoginItem(vm, st) } else item(content = accountDisabledItem)
        }
    }
}

/** Register with name, mobile, district and password. */
@Composable
internal fun RegisterSection(vm: AppViewModel, districts: List<String>) {
    // Each field lives in remembered state, so typing survives recomposition but resets when the
    // section leaves composition.
    val scope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    val mobile = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }
    val err = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    AppTextField(name.value, RegisterNameChange(name), label = "नाम *")
    AppTextField(mobile.value, RegisterMobileChange(mobile), label = "मोबाइल नंबर *")
    DistrictChips(districts, district.value, RegisterDistrictChange(district))
    PassField(pass.value, RegisterPassChange(pass), "पासवर्ड * (कम से कम 6 अक्षर)")
    Spacer(Modifier.height(8.dp))
    // While busy is true the button is disabled and shows the progress label, which blocks a
    // second tap during a submission.
    Btn(if (busy.value) "खाता बन रहा है…" else "खाता बनाएँ", RegisterSubmitClick(scope, busy, err, vm, name, mobile, district, pass), enabled = !busy.value, full = true)
    // Passes an empty info string, so this section only ever shows the error notice.
    Messages("", err.value)
}

/** Email OTP login; an unknown email gets a ticket, then name and district open a new account. */
@Composable
internal fun EmailOtpSection(vm: AppViewModel, districts: List<String>) {
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val sent = remember { mutableStateOf(false) }
    val ticket = remember { mutableStateOf<String?>(null) }
    val name = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    val info = remember { mutableStateOf("") }
    val err = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    // A non-null ticket replaces the email and code fields with the new-account form.
    if (ticket.value != null) {
        Muted("यह ईमेल नया है — नाम और ज़िला भरकर खाता बनाएँ।")
        AppTextField(name.value, NameChange(name), label = "नाम *")
        DistrictChips(districts, district.value, DistrictChange(district))
        Btn(if (busy.value) "खाता बन रहा है…" else "खाता बनाएँ", EmailOtpSubmit(scope, busy, err, vm, ticket, name, district), enabled = !busy.value, full = true)
    } else {
        AppTextField(email.value, EmailChange(email), label = "ईमेल *")
        Spacer(Modifier.height(8.dp))
        // sent switches between the send-code stage and the verify-code stage.
        if (sent.value) {
            AppTextField(code.value, CodeChange(code), label = "6-अंकीय कोड")
            Spacer(Modifier.height(8.dp))
            Btn(if (busy.value) "जाँच हो रही है…" else "कोड जाँचें", EmailOtpVerifyAction(scope, busy, err, vm, email, code, ticket), enabled = !busy.value, full = true)
            // The reset action gets sent, code, info and err but not email, so the typed email
            // stays.
            Btn("ईमेल बदलें / नया कोड", EmailOtpResetAction(sent, code, info, err), kind = "ghost", small = true)
        } else {
            Btn(if (busy.value) "भेज रहे हैं…" else "कोड भेजें", EmailOtpSendAction(scope, busy, err, vm, email, sent, info), enabled = !busy.value, full = true)
        }
    }
    Messages(info.value, err.value)
}

/** The logged-in student's name and district, saved to the server. */
@Composable
internal fun ProfileSection(vm: AppViewModel) {
    // Nothing is drawn when no student is logged in.
    val s = vm.student ?: return
    val scope = rememberCoroutineScope()
    // Seeded from the student only on first composition; remember has no key, so a later change to
    // vm.student does not refresh these fields.
    val name = remember { mutableStateOf(s.name) }
    val district = remember { mutableStateOf(s.district) }
    val msg = remember { mutableStateOf("") }
    val err = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    Panel {
        Txt("👤 ${s.name}", size = 17.sp, weight = FontWeight.Bold)
        // Null entries are dropped before joining, so a student without a mobile shows just
        // district and email with one separator.
        Muted(listOfNotNull(s.district, s.mobile, s.email).joinToString(" · "))
        Spacer(Modifier.height(8.dp))
        AppTextField(name.value, ProfileNameChanged(name), label = "नाम")
        // With no status the district list is empty and no chips appear.
        DistrictChips(vm.status?.districts.orEmpty(), district.value, ProfileDistrictChanged(district))
        Spacer(Modifier.height(8.dp))
        Btn(if (busy.value) "सेव हो रहा है…" else "प्रोफ़ाइल सेव करें", ProfileSaveClick(scope, busy, err, msg, vm, name, district), enabled = !busy.value, full = true)
        Messages(msg.value, err.value)
    }
}

@Composable
private fun PasswordSection(vm: AppViewModel) {
    val scope = rememberCoroutineScope()
    val current = remember { mutableStateOf("") }
    val next = remember { mutableStateOf("") }
    val msg = remember { mutableStateOf("") }
    val err = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    Panel {
        Txt("🔑 पासवर्ड बदलें", size = 15.sp, weight = FontWeight.Bold)
        PassField(current.value, PasswordCurrentChanged(current), "मौजूदा पासवर्ड")
        PassField(next.value, PasswordNewChanged(next), "नया पासवर्ड")
        Spacer(Modifier.height(8.dp))
        Btn(if (busy.value) "बदल रहे हैं…" else "पासवर्ड बदलें", PasswordChangeAction(scope, busy, err, msg, vm, current, next), enabled = !busy.value, full = true)
        Messages(msg.value, err.value)
    }
}

@Composable
private fun DistrictChips(districts: List<String>, value: String, onChange: (String) -> Unit) {
    Muted("ज़िला *", Modifier.padding(top = 8.dp, bottom = 4.dp), size = 12.sp)
    // A chip is selected when its name equals value, so an empty value selects none; each chip
    // wraps onChange with its own district.
    ChipRow { districts.forEach { d -> Chip(d, d == value, DistrictChoice(onChange, d)) } }
}

@Composable
private fun PassField(value: String, onChange: (String) -> Unit, label: String) {
    // The transformation only masks what is displayed; the state still holds the plain text.
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
}

@Composable
private fun Messages(msg: String, err: String) {
    // Both notices can show at once when both strings are non-empty.
    if (msg.isNotEmpty()) Notice(msg, tone = "ok")
    if (err.isNotEmpty()) Notice(err, tone = "bad")
}
