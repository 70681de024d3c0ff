/*
 * Lets the navigation interactor store the current section on the view side, read it back and
 * report a missing section.
 */
package com.melsavia.empikebookreader.content.navigation

import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.content.EbookReaderNavigationInterface

interface EbookReaderNavigationInterfaceCallback : EbookReaderNavigationInterface {
    fun getCurrentSection(): ComputeSectionResult?
    fun showSectionNotFound()
    fun setCurrentSection(currentSection: ComputeSectionResult?)
}
