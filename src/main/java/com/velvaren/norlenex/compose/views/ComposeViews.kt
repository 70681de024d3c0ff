/*
 * Shared Jetpack Compose building blocks: styled text variants, a tabbed pager, a progress
 * spinner, a timed sliding snackbar, a switch, a toolbar and a collapsible section. Most text
 * composables wrap Material Text with a fixed colour resource, size, weight and the shared
 * fontFamily. VelvarenPagerView drives its tab row and HorizontalPager from one PagerState, so
 * tapping a tab moves the pager and swiping moves the indicator. VelvarenSnackbar toggles the
 * visibility of VelvarenSnackbarContentBottomSlide from a timed coroutine. ExpandableSection keeps
 * the open or closed flag, draws ExpandableSectionTitle and composes its content beneath only
 * while open.
 */
package com.velvaren.norlenex.compose.views

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvaren.norlenex.compose.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Thin gray rule: 1 dp tall, inset by the small spacing on both sides, coloured with R.color.b.
 */
@Composable
fun DividerGray() {
    Divider(
        modifier = Modifier
            .height(1.dp)
            .padding(start = dimens.spacingSmall, end = dimens.spacingSmall),
        color = colorResource(R.color.b)
    )
}

/**
 * Bold 16 sp text in R.color.g; VelvarenErrorText below differs only in taking R.color.e.
 */
@Composable
fun VelvarenBrandText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.g),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

@Composable
fun VelvarenErrorText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.e),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

@Composable
fun VelvarenH2HeadingText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.c),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

/**
 * Unlike its siblings, the caller picks the colour resource and the line cap. The default of 2
 * lines cuts off longer text, and the fixed 24 sp line height keeps wrapped rows evenly spaced.
 */
@Composable
fun VelvarenH3Text(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    @ColorRes
    color: Int = R.color.c
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(color),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = (0.sp),
        lineHeight = 24.sp,
        maxLines = maxLines
    )
}

@Composable
fun VelvarenH3TextGrey(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.d),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

@Preview
@Composable
fun VelvarenH3TextPreview() {
    // R.color.a is painted behind the text so it can be seen in the preview.
    VelvarenH3Text("Adres email", modifier = Modifier.background(colorResource(R.color.a)))
}

@Composable
fun VelvarenH3TitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.c),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

@Composable
fun VelvarenH4Text(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.c),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

@Composable
fun VelvarenH4TextGrey(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.d),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

/**
 * The modifier has no default value, so every caller must pass one, even if it is just Modifier.
 */
@Composable
fun VelvarenLabel(
    text: String,
    modifier: Modifier
) {

    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.d),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = (0.sp)
    )
}

@Preview
@Composable
fun VelvarenPagerPreview() {
    // Two tabs with the same title string and empty pages, enough to show the indicator and the
    // dimmed unselected tab.
    VelvarenPagerView(
        tabs = listOf(
            Pair(R.string.a) { },
            Pair(R.string.a) { },
        )
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VelvarenPagerView(initialPage: Int = 0, tabs: List<Pair<Int, @Composable () -> Unit>>) {
    // Tabs and pages share indices: tab i shows the string resource tabs[i].first and page i
    // renders tabs[i].second. The page count is read through a lambda, so it follows tabs.size
    // when the list changes.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { tabs.size })
    val coroutineScope = rememberCoroutineScope()
    // Both the selected index and the indicator read currentPage. The indicator therefore slides
    // under whichever page the pager settles on, whether the change came from a tab tap or a
    // swipe.
    TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = colorResource(CommonColor.WHITE.res), indicator = { tabPositions ->
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            height = 2.dp,
            color = colorResource(CommonColor.BRAND.res)
        )
    }) {
        tabs.forEachIndexed { index, page ->
            Tab(selected = pagerState.currentPage == index, onClick = {
                coroutineScope.launch {
                    // scrollToPage is a suspend call, so it runs in the composition-bound scope.
                    // It jumps straight to the page with no animation.
                    pagerState.scrollToPage(index)
                }
            }, modifier = Modifier.horizontalScroll(rememberScrollState()), text = {
                VelvarenH3TitleText(
                    stringResource(id = page.first),
                    modifier = Modifier.graphicsLayer {
                        // Unselected titles are drawn at 60% opacity. Setting alpha in
                        // graphicsLayer applies it at draw time without restyling the text.
                        alpha = if (pagerState.currentPage == index) 1f else .6f
                    },
                )
            })
        }
    }
    // Pages are composed lazily by index, so a page's content runs only when the pager needs that
    // page.
    HorizontalPager(state = pagerState) { index ->
        tabs[index].second()
    }
}

@Composable
fun VelvarenProgressBar(color: CommonColor = CommonColor.BLACK) {
    // Spins in black unless the caller picks another CommonColor.
    CircularProgressIndicator(color = colorResource(color.res))
}

@Preview
@Composable
fun VelvarenProgressBarPreview() {
    VelvarenProgressBar(color = CommonColor.BRAND)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VelvarenSnackbar(state: SnackbarHostState, scope: CoroutineScope?) {
    // Starts false, so the snackbar content begins off screen and gets a slide-in. The value is
    // remembered across recompositions.
    var visible by remember { mutableStateOf(false) }
    SnackbarHost(
        hostState = state,
        snackbar = { data ->
            VelvarenSnackbarContentBottomSlide(data.message, visible = visible)
        }
    )
    // With a null scope nothing is launched, visible stays false and the message never slides in.
    // Otherwise the content appears 200 ms after launch and starts sliding out at 3200 ms. With
    // the 400 ms exit tween, it is gone by about 3600 ms.
    scope?.launch {
        delay(200) // a bit of delay to get animation going
        visible = true
        delay(3000) // disappear after 3 seconds
        visible = false
    }
}

@Composable
fun VelvarenSnackbarContentBottomSlide(message: String, visible: Boolean) {
    // The offsets equal the content's own height, so it enters from just below its resting place
    // and leaves the same way, each over 400 ms. Padding comes before the background, so the
    // rounded panel is inset from the screen edges by the small and medium spacing. The message
    // has small horizontal and large vertical padding inside the panel, and its text colour
    // R.color.a contrasts with the panel colour R.color.c.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(400), initialOffsetY = { fullHeight -> fullHeight }),
        exit = slideOutVertically(animationSpec = tween(400), targetOffsetY = { fullHeight -> fullHeight }),
        content = {
            Box(
                modifier = Modifier
                    .padding(
                    start = dimens.spacingMedium,
                    top = dimens.spacingSmall,
                    end = dimens.spacingMedium,
                    bottom = dimens.spacingSmall
                )
                    .background(
                        color = colorResource(R.color.c),
                        shape = RoundedCornerShape(dimens.spacingMedium)
                    )
                    .fillMaxWidth(),
                content = {
                    Text(
                        text = message,
                        Modifier.padding(
                            start = dimens.spacingSmall,
                            top = dimens.spacingLarge,
                            end = dimens.spacingSmall,
                            bottom = dimens.spacingLarge
                        ),
                        color = colorResource(R.color.a),
                        fontSize = 14.sp,
                        fontFamily = fontFamily
                    )
                }
            )
        }
    )
}

@Preview
@Composable
fun VelvarenSnackbarContentBottomSlidePreview() {
    // visible = true shows the resting layout directly, with no enter animation.
    VelvarenSnackbarContentBottomSlide("snackbar message will go here", visible = true)
}

@Composable
fun VelvarenSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Checked track colour is drawn at half alpha, while the unchecked track is fully opaque.
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, colors = SwitchDefaults.colors(
        checkedThumbColor = colorResource(id = R.color.g),
        checkedTrackColor = colorResource(id = R.color.h),
        checkedTrackAlpha = 0.5f,
        uncheckedThumbColor = colorResource(id = R.color.d),
        uncheckedTrackColor = colorResource(id = R.color.f),
        uncheckedTrackAlpha = 1f,
    ))
}

@Preview
@Composable
fun VelvarenSwitchCheckedPreview() {
    VelvarenSwitch(checked = true, onCheckedChange = {})
}

@Preview
@Composable
fun VelvarenSwitchUncheckedPrevie() {
    VelvarenSwitch(checked = false, onCheckedChange = {})
}

@Composable
fun VelvarenToolbar(title: String, onBackPressed: () -> Unit) {
    // The Box stacks the back button and the title, so the title is centred across the full width
    // whatever the button's width.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The button keeps the Box's default top-start position and calls onBackPressed directly.
        IconButton(onClick = onBackPressed) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "back arrow",
                modifier = Modifier.align(Alignment.CenterStart),
                tint = colorResource(id = R.color.c)
            )
        }
        VelvarenH3TitleText(title, modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
    title: String,
    expanded: Boolean = false,
    content: @Composable () -> Unit
) {

    // rememberSaveable keeps the flag across configuration changes. The expanded argument only
    // seeds the first value; a later change to it is ignored once the state exists.
    var isExpanded by rememberSaveable { mutableStateOf(expanded) }

    // The caller's modifier gains the click handler before the title adds its background and
    // padding, so the whole padded row is the tap target.
    ExpandableSectionTitle(
        title = title,
        modifier = modifier
            .clickable { isExpanded = !isExpanded }
            .fillMaxWidth(),
        expanded = isExpanded,
    )

    // Collapsed content leaves composition, so state it holds with plain remember is lost and
    // rebuilt when reopened.
    if (isExpanded) {
        content()
    }
}

@Preview
@Composable
private fun ExpandableSectionPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One section starts open and one starts closed, to show both arrow states.
        ExpandableSection(title = "pepepopo", expanded = true) {
        }
        ExpandableSection(title = "pepeopo2") {
        }
    }
}

@Composable
fun ExpandableSectionTitle(modifier: Modifier = Modifier, expanded: Boolean, title: String) {
    // Down arrow while open, right arrow while closed.
    val expandIcon = if (expanded) {
        Icons.Rounded.KeyboardArrowDown
    } else {
        Icons.Rounded.KeyboardArrowRight
    }

    // With start arrangement, the arrow follows directly after the title rather than at the row's
    // end. The row has no end padding of its own; the icon's end padding supplies it.
    Row(
        modifier = modifier
            .background(colorResource(CommonColor.WHITE.res))
            .padding(
                start = dimens.spacingSmall,
                top = dimens.spacingMedium,
                bottom = dimens.spacingMedium
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VelvarenH2HeadingText(title)
        Image(
            imageVector = expandIcon,
            contentDescription = "expander",
            modifier = Modifier
                .padding(end = dimens.spacingSmall)
                .size(dimens.spacingLarge),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.c))
        )
    }
}
