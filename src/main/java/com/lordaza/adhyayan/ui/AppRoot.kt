/*
 * Builds the app's top-level Compose UI from the state held in AppViewModel. AppRoot applies the
 * theme from the view model and shows one of three things: an error message, a splash while
 * content is still null, or the main shell. The shell reads vm.current and vm.stack. It draws a
 * top bar and a bottom bar around the screen that RouteScreen picks for the route, and it hides
 * both bars during a quiz run. The title and the highlighted tab come from the route alone,
 * through titleOf and tabOf. All movement between screens goes through vm.navigate and vm.back.
 */
package com.lordaza.adhyayan.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Loading
import com.lordaza.adhyayan.ui.components.Txt
import com.lordaza.adhyayan.ui.screens.AboutScreen
import com.lordaza.adhyayan.ui.screens.AccountScreen
import com.lordaza.adhyayan.ui.screens.ArticlesScreen
import com.lordaza.adhyayan.ui.screens.CmapChapterScreen
import com.lordaza.adhyayan.ui.screens.CmapHubScreen
import com.lordaza.adhyayan.ui.screens.CmapSubjectScreen
import com.lordaza.adhyayan.ui.screens.CollectionScreen
import com.lordaza.adhyayan.ui.screens.ExamsScreen
import com.lordaza.adhyayan.ui.screens.FlashcardsScreen
import com.lordaza.adhyayan.ui.screens.GlossaryScreen
import com.lordaza.adhyayan.ui.screens.HomeScreen
import com.lordaza.adhyayan.ui.screens.LeaderboardScreen
import com.lordaza.adhyayan.ui.screens.LessonScreen
import com.lordaza.adhyayan.ui.screens.LibraryScreen
import com.lordaza.adhyayan.ui.screens.MoreScreen
import com.lordaza.adhyayan.ui.screens.PlannerScreen
import com.lordaza.adhyayan.ui.screens.PracticeScreen
import com.lordaza.adhyayan.ui.screens.ProgressScreen
import com.lordaza.adhyayan.ui.screens.PyqScreen
import com.lordaza.adhyayan.ui.screens.QuizResultScreen
import com.lordaza.adhyayan.ui.screens.QuizScreen
import com.lordaza.adhyayan.ui.screens.RevisionScreen
import com.lordaza.adhyayan.ui.screens.SearchScreen
import com.lordaza.adhyayan.ui.screens.SettingsScreen
import com.lordaza.adhyayan.ui.screens.SourcesScreen
import com.lordaza.adhyayan.ui.screens.SubjectScreen
import com.lordaza.adhyayan.ui.screens.TimelineScreen

/** Top-bar title for a route. */
private fun titleOf(r: Route, c: Content): String = when (r) {
    // titleOf has no else branch, so every Route case needs a title here; Home shows the brand
    // name instead of a section name.
    Route.Home -> "LordaZa"
    Route.Library -> "लाइब्रेरी"
    is Route.Subject -> c.subject(r.id).hi
    is Route.Collection -> when (r.kind) {
        "current" -> "करेंट अफेयर्स"
        "bihar" -> "बिहार विशेष"
        else -> "सेव किए गए पाठ"
    }
    is Route.Lesson -> c.byId[r.id]?.let { l -> c.subject(l.subject).hi } ?: "अध्याय"
    Route.Search -> "खोज"
    Route.Practice -> "अभ्यास टेस्ट"
    Route.QuizRun -> "टेस्ट"
    Route.QuizDone -> "परिणाम"
    is Route.Pyq -> "UPSC PYQ"
    // All three concept-map levels share one title, so the hub, a subject and a chapter all read
    // the same in the top bar.
    Route.CmapHub, is Route.CmapSubject, is Route.CmapChapter -> "संकल्पना मानचित्र"
    is Route.Articles -> "संविधान अनुच्छेद"
    Route.Flashcards -> "फ्लैशकार्ड"
    Route.Glossary -> "शब्दकोश"
    Route.Revision -> "त्वरित दोहराव"
    Route.Timeline -> "समयरेखा"
    Route.Planner -> "अध्ययन योजना"
    Route.Progress -> "मेरी प्रगति"
    Route.Leaderboard -> "लीडरबोर्ड"
    Route.Account -> "मेरा खाता"
    is Route.Exams -> "परीक्षा मार्गदर्शिका"
    Route.Sources -> "स्रोत केंद्र"
    Route.About -> "उपयोग कैसे करें"
    Route.Settings -> "सेटिंग"
    Route.More -> "और सब कुछ"
}

/** Bottom-bar tab that is highlighted for a route. */
private fun tabOf(r: Route): String = when (r) {
    // The strings returned here must match the keys in BottomBar's tab list; a mismatch leaves no
    // tab selected. Any route not listed, such as Glossary or Settings, falls through to "more".
    Route.Home -> "home"
    // Subject, collection and lesson pages are reached from the library, so the library tab stays
    // lit while the user is on them.
    Route.Library, is Route.Subject, is Route.Collection, is Route.Lesson -> "library"
    // QuizRun hides the bottom bar, but QuizDone shows it, with practice still highlighted.
    Route.Practice, Route.QuizRun, Route.QuizDone -> "practice"
    is Route.Pyq -> "pyq"
    else -> "more"
}

/**
 * Wraps everything in AdhyayanTheme, so LocalColors and the font scale read below follow
 * vm.themeId, vm.themeMode and vm.fontScale.
 */
@Composable
fun AppRoot(vm: AppViewModel) {
    AdhyayanTheme(vm.defaults, vm.themeId, vm.themeMode, vm.fontScale) {
        val c = LocalColors.current
        val content = vm.content
        val error = vm.loadError

        Box(Modifier.fillMaxSize().background(c.bg), contentAlignment = Alignment.TopStart) {
            when {
                // The error check comes before the null-content check, so a failed load shows its
                // message instead of leaving the splash on screen.
                error != null -> Column(
                    Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Txt("अध्ययन", weight = FontWeight.ExtraBold, size = 28.sp, color = c.brand)
                    Spacer(Modifier.height(10.dp))
                    Txt(error, color = c.bad, align = TextAlign.Center)
                }
                // Content is null and there is no error yet, so a branded splash with a loading
                // indicator is shown.
                content == null -> Column(
                    Modifier.fillMaxSize().background(c.hero).systemBarsPadding().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        Modifier.size(72.dp).clip(RoundedCornerShape(20.dp)).background(c.hl),
                        contentAlignment = Alignment.Center
                    ) { Txt("अ", weight = FontWeight.ExtraBold, size = 40.sp, color = c.hero, lineHeight = 1.1f) }
                    Spacer(Modifier.height(16.dp))
                    Txt("LordaZa", weight = FontWeight.ExtraBold, size = 24.sp, color = Color.White)
                    Txt("अध्ययन · The Digital Library", size = 14.sp, color = Color(0xFFE5D5D9))
                    Spacer(Modifier.height(20.dp))
                    Loading("आपकी अध्ययन लाइब्रेरी खुल रही है…")
                }
                else -> Shell(vm, content)
            }
        }
    }
}

/**
 * Runs only once content has loaded. It decides the bars, system-bar icon colours and back
 * handling from the current route.
 */
@Composable
private fun Shell(vm: AppViewModel, content: Content) {
    val c = LocalColors.current
    val route = vm.current
    // Only QuizRun counts; the result screen after a quiz gets its bars back.
    val isQuiz = route is Route.QuizRun

    // Status-bar icons stay light over the header; navigation-bar icons follow the theme.
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the system-bar icon colours follow
    // theme switches at once.
    SideEffect {
        // If the view's context is not an Activity there is no window to style, and the block
        // exits without changes.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = false
            // In a light theme this turns on dark navigation-bar icons so they stay visible on a
            // light background; in a dark theme it turns them off.
            isAppearanceLightNavigationBars = !c.dark
        }
    }

    // Hardware back pops the stack; disabled on the root screen and during a quiz run.
    BackHandler(enabled = vm.stack.size > 1 && route !is Route.QuizRun) { vm.back() }

    // The Scaffold's padding is applied to the content Box, so screens are laid out between the
    // bars instead of under them.
    Scaffold(
        containerColor = c.bg,
        topBar = { if (!isQuiz) TopBar(vm, titleOf(route, content)) },
        bottomBar = { if (!isQuiz) BottomBar(vm, tabOf(route)) }
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            RouteScreen(vm, content, route)
        }
    }
}

/** The screen of [route]; the shell shows it between the bars. */
@Composable
internal fun RouteScreen(vm: AppViewModel, content: Content, route: Route) {
    // Routes that carry data pass their fields straight to the screen; for example
    // Route.CmapChapter hands over both subject and seq.
    when (route) {
        Route.Home -> HomeScreen(vm, content)
        Route.Library -> LibraryScreen(vm, content)
        is Route.Subject -> SubjectScreen(vm, content, route.id)
        is Route.Collection -> CollectionScreen(vm, content, route.kind)
        is Route.Lesson -> LessonScreen(vm, content, route.id)
        Route.Search -> SearchScreen(vm, content)
        Route.Practice -> PracticeScreen(vm, content)
        Route.QuizRun -> QuizScreen(vm, content)
        Route.QuizDone -> QuizResultScreen(vm, content)
        is Route.Pyq -> PyqScreen(vm, content, route.tab, route.subject)
        Route.CmapHub -> CmapHubScreen(vm, content)
        is Route.CmapSubject -> CmapSubjectScreen(vm, content, route.id)
        is Route.CmapChapter -> CmapChapterScreen(vm, content, route.subject, route.seq)
        is Route.Articles -> ArticlesScreen(vm, content, route.focus)
        Route.Flashcards -> FlashcardsScreen(vm, content)
        Route.Glossary -> GlossaryScreen(vm, content)
        Route.Revision -> RevisionScreen(vm, content)
        Route.Timeline -> TimelineScreen(vm, content)
        Route.Planner -> PlannerScreen(vm, content)
        Route.Progress -> ProgressScreen(vm, content)
        Route.Leaderboard -> LeaderboardScreen(vm, content)
        Route.Account -> AccountScreen(vm, content)
        is Route.Exams -> ExamsScreen(vm, content, route.id)
        Route.Sources -> SourcesScreen(vm, content)
        Route.About -> AboutScreen(vm, content)
        Route.Settings -> SettingsScreen(vm, content)
        Route.More -> MoreScreen(vm, content)
    }
}

/**
 * The top bar paints the hero colour behind the status bar, which is why Shell keeps the
 * status-bar icons light.
 */
@Composable
private fun TopBar(vm: AppViewModel, title: String) {
    val c = LocalColors.current
    Row(
        Modifier.fillMaxWidth().background(c.hero).statusBarsPadding()
            .height(56.dp).padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This uses the same stack-depth test as the BackHandler. A back arrow appears only when
        // there is somewhere to go back to; on the root screen the app's logo mark fills the slot
        // instead.
        if (vm.stack.size > 1) {
            BarButton("←") { vm.back() }
        } else {
            Spacer(Modifier.width(8.dp))
            Box(
                Modifier.size(34.dp).clip(RoundedCornerShape(10.dp)).background(c.hl),
                contentAlignment = Alignment.Center
            ) { Txt("अ", weight = FontWeight.ExtraBold, size = 20.sp, color = c.hero, lineHeight = 1.1f) }
            Spacer(Modifier.width(8.dp))
        }
        // The weight of 1f gives the title all leftover width and pins the buttons to the right;
        // long titles are cut to one line.
        Txt(
            title, color = Color.White, weight = FontWeight.Bold, size = 18.sp,
            modifier = Modifier.weight(1f).padding(start = 4.dp), maxLines = 1, lineHeight = 1.2f
        )
        BarButton("🔍") { vm.navigate(Route.Search) }
        // The icon shows the mode a tap switches to: the sun in dark mode switches to light, and
        // the moon switches to dark.
        BarButton(if (c.dark) "☀" else "☾") { vm.setMode(if (c.dark) "light" else "dark") }
        // Both icons open the Account screen; only the glyph changes, depending on whether
        // vm.student is null.
        BarButton(if (vm.student != null) "👤" else "⎆") { vm.navigate(Route.Account) }
    }
}

/**
 * Gives a 44dp circular touch target with a white label, meant to sit on the hero-coloured top
 * bar.
 */
@Composable
private fun BarButton(label: String, onClick: () -> Unit) {
    Box(
        Modifier.size(44.dp).clip(CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) { Text(label, color = Color.White, fontSize = 20.sp) }
}

/**
 * Each tab is a key, emoji and label; the key is compared with the value from tabOf to pick the
 * selected item.
 */
@Composable
private fun BottomBar(vm: AppViewModel, active: String) {
    val c = LocalColors.current
    val tabs = listOf(
        Triple("home", "🏠", "मुखपृष्ठ"),
        Triple("library", "📚", "लाइब्रेरी"),
        Triple("practice", "✍", "अभ्यास"),
        Triple("pyq", "⭐", "PYQ"),
        Triple("more", "☰", "और")
    )
    NavigationBar(containerColor = c.paper) {
        // A tap always calls vm.navigate, even on the tab that is already selected. The PYQ tab
        // opens Route.Pyq with "gs" as its tab argument.
        tabs.forEach { (key, emoji, label) ->
            NavigationBarItem(
                selected = active == key,
                onClick = {
                    when (key) {
                        "home" -> vm.navigate(Route.Home)
                        "library" -> vm.navigate(Route.Library)
                        "practice" -> vm.navigate(Route.Practice)
                        "pyq" -> vm.navigate(Route.Pyq("gs"))
                        "more" -> vm.navigate(Route.More)
                    }
                },
                icon = { Txt(emoji, size = 18.sp) },
                label = { Txt(label, size = 10.sp) }
            )
        }
    }
}
