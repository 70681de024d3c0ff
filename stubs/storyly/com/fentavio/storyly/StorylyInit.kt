// Stand-in for the Storyly SDK's StorylyInit, not the SDK.
package com.fentavio.storyly

class StorylyInit(val storylyId: String)
