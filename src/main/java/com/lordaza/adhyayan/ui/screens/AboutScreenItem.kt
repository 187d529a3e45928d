/*
 * Adds a single item to a lazy list that shows a fixed Hindi usage guide and then a short summary
 * of the supplied Content. The whole guide is one item, so it is composed as one block, not
 * section by section. Only the summary lines read from content; all other text is hard-coded.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.NumberedList
import com.lordaza.adhyayan.ui.components.SectionTitle

/** ऐप के बारे में / गाइड: पहले उपयोग की ज़रूरी बातें, ऑफ़लाइन और खाता, और सामग्री की जानकारी। */
fun LazyListScope.AboutScreenItem(content: Content) = item {
    Heading("मार्गदर्शन", "ऐप कैसे उपयोग करें", "LordaZa · अध्ययन — हिंदी में परीक्षा-तैयारी की डिजिटल लाइब्रेरी")
    SectionTitle("शुरुआत")
    NumberedList(listOf(
        "नीचे के बटन से मुखपृष्ठ, लाइब्रेरी, अभ्यास, PYQ और बाकी औज़ार खोलें।",
        "लाइब्रेरी में विषय चुनें और पाठ पढ़ें। पाठ के अंत में अध्याय टेस्ट हल करें।",
        "अभ्यास में अपना टेस्ट बनाएँ — विषय, प्रश्न-संख्या, नेगेटिव मार्किंग और समय खुद चुनें।",
        "UPSC PYQ में पिछले वर्षों के प्रश्न हल करें; पूरे साल का पेपर टाइमर के साथ दे सकते हैं।",
        "संकल्पना मानचित्र में अध्याय-वार मन-मानचित्र, नक्शे और समयरेखा पढ़ें।",
        "योजना में रोज़ के काम जोड़ें या तैयार रोडमैप बनवाएँ।",
    ))

    SectionTitle("ऑफ़लाइन और खाता")
    Bullets(listOf(
        "सारी सामग्री ऐप में ही है — इंटरनेट के बिना भी पढ़ और टेस्ट दे सकते हैं।",
        "खाते में लॉगिन करने पर प्रगति सब डिवाइस पर सिंक होती है और टेस्ट के अंक लीडरबोर्ड में जुड़ते हैं।",
        "बिना लॉगिन के भी सब कुछ चलता है; प्रगति इसी फ़ोन में सेव रहती है।",
        "प्रगति › बैकअप सेव करें से अपनी प्रगति की फ़ाइल रख सकते हैं।",
        "सेटिंग से रंग-थीम, डार्क मोड और अक्षर का आकार बदलें; सामग्री अपडेट भी वहीं से।",
    ))

    // सामग्री की जानकारी — गिनती और verifiedThrough content से।
    SectionTitle("सामग्री")
    // Lesson and term counts are list sizes, while the question count comes from calling
    // questionCount() on each composition. With 40 lessons, 600 questions and 150 terms, this
    // reads "40 पाठ · 600 अभ्यास प्रश्न · 150 मुख्य शब्द".
    Muted("${content.lessons.size} पाठ · ${content.questionCount()} अभ्यास प्रश्न · ${content.terms.size} मुख्य शब्द")
    // verifiedThrough is inserted through a string template, so its string form appears as is.
    Muted("सामग्री ${content.verifiedThrough} तक जाँची हुई। परीक्षा से पहले आधिकारिक स्रोत से मिलान ज़रूर करें।", size = 12.5.sp)
    Spacer(Modifier.height(8.dp))
    // The version text is a literal and does not come from the build.
    Muted("संस्करण 1.0.0", size = 12.sp)
}
