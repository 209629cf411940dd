package org.fennotra.clients.github.issuesquery

import com.expediagroup.graphql.client.Generated

import kotlinx.serialization.Serializable

@Generated
@Serializable
data class Issue(
  val title: String,
  val url: String,
  val bodyText: String,
  val closed: Boolean,
  val closedAt: String? = null,
  val createdAt: String,
  val lastEditedAt: String? = null,
  val labels: LabelConnection? = null,
)
