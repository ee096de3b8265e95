// AM_JAVASCRIPT_VERSION: 1.0; minimal;
// Reports the page's video to the app's local server, whose address the app sets ahead of this
// script in AM_INTERNAL_SERVER_URL: "?action=callback" with its title, src, page, image, sid and
// source_type. The app calls window[NAMESPACE].core.playlist.play(src, title, image, source_type)
// to have a source it was given played, which reports it the same way.
var NAMESPACE = "AM_DETECT_DYNAMIC_VIDEO";
(function () {
	function report(src, title, image, sourceType) {
		var query = "?action=callback&src=" + encodeURIComponent(src) + "&title=" + encodeURIComponent(title || "")
			+ "&page=" + encodeURIComponent(location.href) + "&image=" + encodeURIComponent(image || "")
			+ "&source_type=" + encodeURIComponent(sourceType || "");
		var request = new XMLHttpRequest();
		request.open("GET", AM_INTERNAL_SERVER_URL + query, true);
		request.send();
	}

	function typeOf(src) {
		var path = src.split("?")[0].split("#")[0];
		var dot = path.lastIndexOf(".");
		return dot > path.lastIndexOf("/") ? path.substring(dot + 1).toLowerCase() : "";
	}

	function detect(video) {
		var src = video.currentSrc || video.src;
		if (!src) {
			var source = video.querySelector("source[src]");
			src = source ? source.src : "";
		}
		if (src && src.indexOf("blob:") !== 0) {
			report(src, document.title, video.poster, typeOf(src));
		}
	}

	if (!window[NAMESPACE]) {
		window[NAMESPACE] = {core: {playlist: {play: report}}};
		document.addEventListener("play", function (event) {
			if (event.target.tagName === "VIDEO") {
				detect(event.target);
			}
		}, true);
	}
	var videos = document.getElementsByTagName("video");
	if (videos.length > 0) {
		detect(videos[0]);
	}
})();
